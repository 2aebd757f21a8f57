/*
 * Covers the hotspot helpers. HotspotNames builds an SSID from a device name and a number,
 * hex-encoding a non-ASCII name before the underscore. WifiHotspotUtils turns Wi-Fi off before
 * changing the hotspot and answers from the Wi-Fi state. OldWifi is a WifiManager subclass with
 * the hotspot methods, handed out by a wrapped context, so that enableHotspot's restart path can
 * be seen. APChangedReceiver turns hotspot state broadcasts into on and off calls.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.zy.device.config.APChangedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiHelpersTest {

    @Test
    public void hotspotNameIsBuiltAndHotspotHelpersAnswerFromWifiState() {
        // An ASCII name is used as is, joined to the number by an underscore.
        assertEquals("Pixel 7_3", HotspotNames.buildSsid("Pixel 7", 3));
        String ssid = HotspotNames.buildSsid("小米", 9);
        // The part before the first underscore decodes back to the non-ASCII name.
        assertEquals("小米", FormatUtils.fromHex(ssid.substring(0, ssid.indexOf('_'))));

        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned on first so that its being turned off afterwards can be observed.
        wifi.setWifiEnabled(true);
        // the hidden hotspot methods fail quietly here; Wi-Fi is still turned off first
        assertFalse(WifiHotspotUtils.enableHotspot(app, "Pixel", 1));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(WifiHotspotUtils.isHotspotEnabled(app));
    }

    /** An older phone's WifiManager, with the hidden hotspot methods that Android 15 no longer has. */
    public static class OldWifi extends WifiManager {
        /**
         * The hotspot starts out running, which is the case the second test needs.
         */
        boolean apOn = true;
        String ssid = "old";

        OldWifi(Context context) {
            // A null proxy stands behind the base class; the methods this test relies on are
            // overridden so the proxy is not reached for them.
            super(context, ReflectionHelpers.createNullProxy(IWifiManager.class), Looper.getMainLooper());
        }

        @Override public boolean isWifiEnabled() { return false; }
        @Override public boolean isWifiApEnabled() { return apOn; }

        /**
         * Records the requested state and the configuration's SSID and reports success, so the
         * test can read what enableHotspot asked for.
         */
        public boolean setWifiApEnabled(WifiConfiguration config, boolean on) {
            apOn = on;
            if (config != null) ssid = config.SSID;
            return true;
        }
    }

    /** Wi-Fi off and a hotspot running: the hotspot comes back on with the new name. */
    @Test
    public void enablingWithWifiOffRestartsARunningHotspotUnderTheNewName() {
        OldWifi wifi = new OldWifi(RuntimeEnvironment.getApplication());
        // Only the Wi-Fi service is swapped for OldWifi; every other service comes from the real
        // application.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return Context.WIFI_SERVICE.equals(name) ? wifi : super.getSystemService(name);
            }
        };
        assertTrue(WifiHotspotUtils.enableHotspot(context, "Pixel", 1));
        assertTrue(wifi.apOn);
        // The SSID written matches buildSsid's form for an ASCII name.
        assertEquals("Pixel_1", wifi.ssid);
    }

    @Test
    public void apReceiverReportsEnabledAndOneDisableCycle() {
        StringBuilder seen = new StringBuilder();
        APChangedReceiver receiver = new APChangedReceiver() {
            @Override public void onApEnabled() { seen.append("on "); }
            @Override public void onApDisabled() { seen.append("off "); }
        };
        // Of these five states the receiver reports one enable and one disable, so repeats and
        // intermediate states give no extra calls.
        for (int state : new int[]{12, 13, 11, 10, 11}) {
            // A null context is passed, so the receiver's work here depends only on the intent's
            // action and extra.
            receiver.onReceive(null, new Intent(APChangedReceiver.wifiApStateAction)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        }
        assertEquals("on off ", seen.toString());
    }
}
