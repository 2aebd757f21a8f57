/*
 * Wraps the system WifiManager so this device can join a Wi-Fi network. It builds open, WEP or WPA
 * configurations and scans for networks. To connect, it disables every saved network and then adds
 * and enables the new one. It also reads the current SSID, IP address, gateway and DHCP server as
 * dotted strings. One instance is shared through getInstance, and it keeps the manager, the last
 * scan results and the last connection info in public fields. Reading saved networks and scan
 * results needs ACCESS_FINE_LOCATION; without it those calls return null.
 */
package app.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.zy.device.base.BaseApplication;

import java.util.List;

public class WifiManagerHelper {

    /**
     * Holds the last result of fetchConnectionInfo; it is null until that method is called.
     */
    public WifiInfo connectionInfo;
    /**
     * Set by the first getInstance call; the Wi-Fi service used comes from that first call's
     * context.
     */
    public static WifiManagerHelper instance;
    public WifiManager wifiManager;
    /**
     * Holds the last list that scanNetworks returned; it is left unchanged when a scan returns
     * null.
     */
    public List<ScanResult> scanResults;

    /**
     * TYPE_ANY has no branch in createConfiguration, so it gets the same SSID-only configuration
     * as an unknown type.
     */
    public static final int TYPE_ANY = 0;
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_WEP = 2;
    public static final int TYPE_WPA = 3;

    public WifiManagerHelper(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    }

    public static WifiConfiguration createConfiguration(String ssid, String key, int type) {

        WifiConfiguration cfg = new WifiConfiguration();

        // These bit sets are cleared so only the bits set below apply.
        cfg.allowedAuthAlgorithms.clear();
        cfg.allowedGroupCiphers.clear();
        cfg.allowedKeyManagement.clear();
        cfg.allowedPairwiseCiphers.clear();
        cfg.allowedProtocols.clear();

        // SSID and keys are wrapped in double quotes, as WifiConfiguration expects for text
        // values, so home becomes "home".
        cfg.SSID = "\"" + ssid + "\"";
        if (type == TYPE_OPEN) {
            cfg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == TYPE_WEP) {

            // The WEP key goes into slot 0, and a wepTxKeyIndex of 0 selects that slot for
            // sending.
            cfg.wepKeys[0] = "\"" + key + "\"";
            cfg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            cfg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            cfg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            cfg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            cfg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            cfg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            cfg.wepTxKeyIndex = 0;
        } else if (type == TYPE_WPA) {
            // WPA sets only the pre-shared key; key management and protocol bits stay cleared.
            cfg.preSharedKey = "\"" + key + "\"";
        }
        return cfg;
    }

    public static WifiManagerHelper getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new WifiManagerHelper(context);
                }
            }
        }

        return instance;
    }

    public void disableWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    public boolean connectToNetwork(WifiConfiguration cfg) {
        // The current network is dropped and every saved network disabled, so the device does not
        // rejoin one of them instead. Without location permission the list is null and the saved
        // networks stay enabled.
        disconnect();

        List<WifiConfiguration> list = getConfiguredNetworks();
        if (list != null)
            for (WifiConfiguration i : list) {
                wifiManager.disableNetwork(i.networkId);
            }


        // addNetwork returns -1 on failure, and that id is passed to enableNetwork unchanged.
        int netId = wifiManager.addNetwork(cfg);

        // With true, enableNetwork also tries to connect and disables the other networks; its
        // result is what this method returns.
        return wifiManager.enableNetwork(netId, true);
    }

    public void turnOffWifi() {
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(false);
        }
    }

    public boolean disconnect() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            // The current network is disabled as well as disconnected, so it is not joined again
            // on its own.
            int currentNetId = wifiManager.getConnectionInfo().getNetworkId();
            wifiManager.disableNetwork(currentNetId);
            return wifiManager.disconnect();
        }
        return false;
    }


    public List<WifiConfiguration> getConfiguredNetworks() {
        // The permission is checked against BaseApplication.appContext, not the context given to
        // the constructor.
        int permissionCheck = ContextCompat.checkSelfPermission(BaseApplication.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<WifiConfiguration> results = null;
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return results;
        }
        results = wifiManager.getConfiguredNetworks();
        return results;
    }

    public String getSsid() {
        WifiInfo wifiInfo = fetchConnectionInfo();

        // Also refreshes connectionInfo; getSSID usually returns the name in double quotes.
        return wifiInfo.getSSID();
    }

    public String getIpAddress() {
        DhcpInfo d = wifiManager.getDhcpInfo();
        int ip = d.ipAddress;

        // DhcpInfo keeps the first octet in the low byte, so reading from low byte to high gives
        // dotted order: 0x0101A8C0 becomes 192.168.1.1.
        String segB = String.valueOf(ip & 0xff);
        String segC = String.valueOf((ip >> 8) & 0xff);
        String segD = String.valueOf((ip >> 16) & 0xff);
        String segE = String.valueOf((ip >> 24) & 0xff);

        return segB + "." + segC + "." + segD + "." + segE;
    }


    public String getServerAddress() {
        DhcpInfo d = wifiManager.getDhcpInfo();
        // Uses the same low-to-high byte order as getIpAddress, through intToIp.
        return intToIp(d.serverAddress);
    }

    public String getGateway() {
        DhcpInfo d = wifiManager.getDhcpInfo();
        int gateway = d.gateway;
        // Uses the same byte order as getIpAddress, so the result matches intToIp(d.gateway).
        String ip2 = String.valueOf(gateway & 0xff);
        String ip1 = String.valueOf((gateway >> 8) & 0xff);
        String ip0 = String.valueOf((gateway >> 16) & 0xff);
        String ip00 = String.valueOf((gateway >> 24) & 0xff);

        return ip2 + "." + ip1 + "." + ip0 + "." + ip00;
    }

    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public List<ScanResult> scanNetworks() {
        if (wifiManager.isWifiEnabled()) {
            // startScan only requests a scan; getScanResults returns the latest stored results,
            // which may be older than this request.
            wifiManager.startScan();
            int permissionCheck = ContextCompat.checkSelfPermission(BaseApplication.appContext,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // The permission is checked after the scan request, so a scan is still started even
            // when null is returned.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            scanResults = wifiManager.getScanResults();
            return scanResults;
        }
        // Also returns null when Wi-Fi is off.
        return null;
    }

    public static String intToIp(int i) {
        // The last shift is signed, but the 0xFF mask keeps the top octet within 0..255, so -1
        // gives 255.255.255.255.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    public WifiInfo fetchConnectionInfo() {
        connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo;
    }

    public boolean isWifiEnabled() {
        // Reports false when the context returned no WifiManager.
        return wifiManager == null ? false : wifiManager.isWifiEnabled();
    }
}
