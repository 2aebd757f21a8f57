/*
 * Checks that WifiManagerHelper adds and joins a WPA network built by createConfiguration, lists
 * it among the configured networks, and formats the device's and the hotspot owner's addresses
 * from the DHCP info as dotted strings.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.zy.device.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WifiManagerHelperTest {

    @Test
    public void joinsTheHotspotNetworkAndReadsItsAddresses() {
        Application app = RuntimeEnvironment.getApplication();
        // The static application context is set before the helper is created, so anything that
        // reads it sees the test application.
        BaseApplication.appContext = app;
        // Granted so that Wi-Fi calls guarded by the location permission are allowed.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds addresses with the first octet in the lowest byte, so C0 A8 2B 0A read
        // from the low end gives the dotted form.
        dhcp.ipAddress = 0x0A2BA8C0;      // 192.168.43.10
        dhcp.serverAddress = 0x012BA8C0;  // 192.168.43.1, the hotspot owner
        Shadows.shadowOf(wifi).setDhcpInfo(dhcp);

        // The helper is obtained through getInstance, bound to the test application.
        WifiManagerHelper helper = WifiManagerHelper.getInstance(app);
        assertTrue(helper.connectToNetwork(
                WifiManagerHelper.createConfiguration("Pixel_7", "12345678", WifiManagerHelper.TYPE_WPA)));
        // The stored SSID is wrapped in double quotes, as WifiConfiguration expects.
        assertEquals("\"Pixel_7\"", helper.getConfiguredNetworks().get(0).SSID);
        assertEquals("192.168.43.10", helper.getIpAddress());
        assertEquals("192.168.43.1", helper.getServerAddress());
    }
}
