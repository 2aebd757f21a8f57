/*
 * Reads the device IMEI through TelephonyManager and turns any refusal or null into "".
 */
package common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.meldelor.admodule.oututils.AppContext;

public class PhoneUtils {
    /** The IMEI, or "" where the system refuses it (Android 10+ for ordinary apps). */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
