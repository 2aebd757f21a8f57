/*
 * Performs the one start-up step that needs no consent: store the application in AppContext, then
 * register the battery receiver on it.
 */
package core;

import android.app.Application;

import com.meldelor.admodule.oututils.AppContext;

import device.DeviceInfo;

/** Runs on every cold start: hands the application to the ad module. Starts no SDK (that waits for consent). */
public class AdSdkInitializer {
    public static void init(Application application) {
        // AppContext is filled first, before anything else of the module runs.
        AppContext.init(application);
        DeviceInfo.registerBatteryReceiver(application);
    }
}
