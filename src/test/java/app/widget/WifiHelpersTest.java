package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.zy.device.config.APChangedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiHelpersTest {

    @Test
    public void hotspotNameIsBuiltAndHotspotHelpersAnswerFromWifiState() {
        assertEquals("Pixel 7_3", HotspotNames.buildSsid("Pixel 7", 3));
        String ssid = HotspotNames.buildSsid("小米", 9);
        assertEquals("小米", FormatUtils.fromHex(ssid.substring(0, ssid.indexOf('_'))));

        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // the hidden hotspot methods fail quietly here; Wi-Fi is still turned off first
        assertFalse(WifiHotspotUtils.enableHotspot(app, "Pixel", 1));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(WifiHotspotUtils.isHotspotEnabled(app));
    }

    @Test
    public void apReceiverReportsEnabledAndOneDisableCycle() {
        StringBuilder seen = new StringBuilder();
        APChangedReceiver receiver = new APChangedReceiver() {
            @Override public void onApEnabled() { seen.append("on "); }
            @Override public void onApDisabled() { seen.append("off "); }
        };
        for (int state : new int[]{12, 13, 11, 10, 11}) {
            receiver.onReceive(null, new Intent(APChangedReceiver.wifiApStateAction)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        }
        assertEquals("on off ", seen.toString());
    }
}
