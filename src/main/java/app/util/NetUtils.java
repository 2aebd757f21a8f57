/*
 * Answers network questions for the peer channel: the broadcast address and port to use, this
 * device's IPv4 address, the Wi-Fi name, and the type and state of the active network. The address
 * and port come from system properties with AppConfig defaults, so they can be changed at run
 * time.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.share.AppConfig;
import app.widget.WifiManagerHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts for the peer channel. Settings (system properties): transfer.broadcast, the
 * broadcast address (default 255.255.255.255), and transfer.peerPort (default 8900).
 */
public class NetUtils {

    public static String getBroadcastAddress() {
        return System.getProperty("transfer.broadcast", AppConfig.BROADCAST_ADDRESS);
    }

    public static int getPort(Context context) {
        // Integer.getInteger also falls back to the default when the property is set but is not a
        // number.
        return Integer.getInteger("transfer.peerPort", AppConfig.UDP_PORT);
    }

    /** The Wi-Fi address; else the first site-local IPv4 (a hotspot's); else 127.0.0.1. */
    public static String getLocalIp(Context context) {
        WifiInfo info = wifi(context).getConnectionInfo();
        // getIpAddress gives 0 when Wi-Fi has no address, and a 0 sends the search on to the
        // interfaces.
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip != 0) {
            // WifiInfo packs the first octet of the address into the lowest byte of this int.
            return WifiManagerHelper.intToIp(ip);
        }
        try {
            // Interfaces are checked in system order, so with several private networks the first
            // match wins. Loopback 127.x is not site-local and is skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && a.isSiteLocalAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // This is reached when no site-local IPv4 address exists or listing the interfaces fails.
        return "127.0.0.1";
    }

    /** The joined Wi-Fi's SSID without quotes, or "". */
    public static String getNetworkName(Context context) {
        WifiInfo info = wifi(context).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // UNKNOWN_SSID, returned when the SSID cannot be read, maps to "". A quoted "\"lab\""
        // comes back as "lab".
        return ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) ? "" : ssid.replace("\"", "");
    }

    /** ConnectivityManager's type of the active network (1 = TYPE_WIFI), -1 when none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info == null ? -1 : info.getType();
    }

    /** NetworkInfo.State ordinal of the active network; 5 (UNKNOWN) when there is none. */
    public static int getNetworkState(Context context) {
        NetworkInfo info = active(context);
        // The enum ordinals are CONNECTING 0, CONNECTED 1, SUSPENDED 2, DISCONNECTING 3,
        // DISCONNECTED 4 and UNKNOWN 5, so callers comparing numbers depend on this order.
        return (info == null ? NetworkInfo.State.UNKNOWN : info.getState()).ordinal();
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager yields null, which both callers treat as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiManager wifi(Context context) {
        // The application context is used so the WifiManager never holds on to an activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
