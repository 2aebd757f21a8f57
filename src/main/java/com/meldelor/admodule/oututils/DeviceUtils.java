/*
 * Answers yes-or-no questions about the device and its network, and supplies stored strings. Every
 * check gets its context from AppContext, so AppContext.init must run first. Each call reads live
 * system state and keeps nothing.
 */
package com.meldelor.admodule.oututils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;

import common.KvStore;

/** Device risk checks of the ad module. */
public class DeviceUtils {
    /** A stored value; "uuid" is created on first read and kept. */
    public static String getString(String key) {
        String value = KvStore.getInstance().getString(key);
        // Only an empty value under the uuid key is replaced, and other keys return empty as
        // stored. The new random UUID is saved, so later reads return the same id.
        if (value.isEmpty() && "uuid".equals(key)) {
            value = UUID.randomUUID().toString();
            KvStore.getInstance().putString(key, value);
        }
        return value;
    }

    public static boolean isDevelopmentEnabled() {
        // A missing setting counts as 0, meaning off.
        return Settings.Global.getInt(AppContext.getContext().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /** The traffic goes through a VPN. */
    public static boolean isNetworkSuspicious() {
        NetworkCapabilities caps = NetworkUtils.capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** The system has an HTTP proxy set. */
    public static boolean isConnectionSuspicious() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getDefaultProxy() != null;
    }

    public static boolean isDeviceRooted() {
        // A build signed with test keys counts as rooted without any file check.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            // An su file in any of these directories counts; the check tests only that it exists.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
