/*
 * Reads the capabilities of the active network through AppContext. isAvailable checks them for
 * internet, and DeviceUtils reuses capabilities for its VPN check.
 */
package com.meldelor.admodule.oututils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkUtils {
    /** Whether the active network offers internet. */
    public static boolean isAvailable() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    static NetworkCapabilities capabilities() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result, including the case of no ConnectivityManager, makes both callers answer
        // false.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }
}
