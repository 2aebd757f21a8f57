/*
 * Turns the Wi-Fi access point on or off by calling WifiManager's setWifiApEnabled,
 * isWifiApEnabled and getWifiApConfiguration by name through reflection. On Android O and later it
 * can instead start a local-only hotspot through the public API. Reflection failures are absorbed:
 * the toggles return false, the state reads as off, and the SSID comes back null. enableHotspot
 * and toggleHotspot turn client Wi-Fi off first, and enableHotspot stops a running access point
 * before starting one with the new SSID.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiHotspotUtils {
    public static void disableHotspotIfEnabled(Activity mActivity) {
        // If the state cannot be read, isHotspotEnabled gives false and nothing is turned off.
        if (isHotspotEnabled(mActivity)) {

            disableHotspot(mActivity);
        }
    }

    public static boolean toggleHotspot(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
            // getMethod finds public methods, including inherited ones; a missing one throws
            // NoSuchMethodException, which is caught below.
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // A null configuration is passed, and the target state is the opposite of the current
            // one, so an unreadable state (false) leads to an attempt to turn it on.
            method.invoke(wifiManager, null, !isHotspotEnabled(context));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown inside the invoked method and wrapped as
            // InvocationTargetException, yields false.
            return false;
        }

        // true only means no exception was thrown; the Boolean returned by the invoked method is
        // not checked.
        return true;
    }

    public static boolean enableHotspot(Context context, String hotspotName, int deviceId) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            WifiConfiguration hotspotConfiguration = new WifiConfiguration();
            hotspotConfiguration.SSID = HotspotNames.buildSsid(hotspotName, deviceId);
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
            // A running hotspot is turned off first, whether or not Wi-Fi was on, so the new one
            // starts with this SSID.
            if (isHotspotEnabled(context)) {
                disableHotspot(context);
            }
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);

            // Only the SSID is set on this configuration; all other fields keep
            // WifiConfiguration's defaults.
            method.invoke(wifiManager, hotspotConfiguration, true);

        } catch (Exception e) {
            e.printStackTrace();
            // As in toggleHotspot, false covers a missing method as well as an exception thrown
            // inside it.
            return false;
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startLocalOnlyHotspot(Context context, final HotspotCallback callback) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The callbacks are delivered on a Handler created here, so the caller's thread needs a
        // Looper and receives them.
        wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onFailed(int reason) {
                super.onFailed(reason);
                // A null callback only skips forwarding; the system callback still completes.
                if (callback != null) callback.onFailed(reason);
            }

            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                super.onStarted(reservation);
                if (callback != null) callback.onStarted(reservation);

            }

            @Override
            public void onStopped() {
                super.onStopped();
                if (callback != null) callback.onStopped();
            }
        }, new Handler());
    }

    public static String getHotspotSsid(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // getDeclaredMethod only finds methods declared by the manager's runtime class itself,
            // not inherited ones.
            Method method = manager.getClass().getDeclaredMethod("getWifiApConfiguration");
            WifiConfiguration wifiConfiguration = (WifiConfiguration) method.invoke(manager);
            return wifiConfiguration.SSID;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached when the method is missing, not accessible, or throws.
        return null;
    }

    /**
     * 判断热点是否打开
     */
    public static boolean isHotspotEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Method method;
        try {
            method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
            // Lets a non-public declared method be called; any Throwable, including a null result
            // being unboxed, yields false.
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 关闭Wi_Fi热点API
     */
    public static void disableHotspot(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // A null configuration with false turns the access point off; failures are ignored, so
            // the caller cannot tell whether it stopped.
            method.invoke(wifiManager, null, false);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Mirrors LocalOnlyHotspotCallback for startLocalOnlyHotspot.
     */
    public interface HotspotCallback {
        /**
         * Receives LocalOnlyHotspotCallback's reason code unchanged.
         */
        void onFailed(int reason);

        void onStarted(WifiManager.LocalOnlyHotspotReservation reservation);

        void onStopped();
    }

}
