/*
 * Static helpers report device facts: a device id, IMEI and uuid, the configured release channel,
 * and environment signals such as developer mode, root, proxy, volume and brightness ranges,
 * accelerometer, SIM and usage time. Battery state comes through one shared static receiver. The
 * battery getters return false until registerBatteryReceiver has run, and again after
 * unregisterBatteryReceiver. getDeviceId also writes to KvStore, so the last id the SDK gave is
 * kept for later calls when the SDK returns nothing.
 */
package device;

import common.KvStore;
import common.PhoneUtils;
import common.UsageTracker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.os.Build;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meldelor.admodule.AdSdkManager;
import com.meldelor.admodule.oututils.ContextHolder;
import com.meldelor.admodule.oututils.DeviceUtils;
import com.meldelor.admodule.oututils.NetworkUtils;
import com.meldelor.admodule.risk.manager.BatteryChangeReceiver;
import sdk.SdkConfig;

import java.util.HashSet;
import java.util.Set;

public class DeviceInfo {
    /**
     * Null means no receiver is registered; isCharging, isBatteryFull and isBatteryLow read this
     * field.
     */
    public static BatteryChangeReceiver batteryReceiver;
    public static final String DEVICE_ID_KEY = "did";
    /** Device ids of test/internal devices, which skip the attribution wait. */
    public static final Set<String> WHITELIST = new HashSet<>();

    public static boolean isWhitelisted() {
        // An empty set returns false at once, without calling getDeviceId and so without its
        // KvStore write.
        return !WHITELIST.isEmpty() && WHITELIST.contains(getDeviceId());
    }

    /** The short device text the splash shows. */
    public static String getInfo() {
        // Gives the brand, then the model, then "· Android" and the release string, all separated
        // by spaces.
        return Build.BRAND + " " + Build.MODEL + " · Android " + Build.VERSION.RELEASE;
    }


    public static void registerBatteryReceiver(Context ctx) {
        // Registers only once: a second call while the receiver is set does nothing, even with
        // another Context.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            ctx.registerReceiver(batteryReceiver, filter);
        }
    }

    public static void unregisterBatteryReceiver(Context ctx) {
        if (batteryReceiver != null) {
            // Pass the same Context that registered the receiver; clearing the field lets a later
            // register call create a new one.
            ctx.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;

        }
    }

    public static String getUuid() {
        return DeviceUtils.getString("uuid");
    }


    /**
     * 获取设备id：优先使用SDK提供的id并保存到本地，
     * 若SDK未提供则读取本地保存的id
     */
    public static String getDeviceId() {
        String deviceId = AdSdkManager.getDeviceId();
        // An empty or null SDK id falls back to the value last stored under "did", whatever
        // KvStore returns when nothing was stored.
        if (TextUtils.isEmpty(deviceId)){
            deviceId =  KvStore.getInstance().getString(DEVICE_ID_KEY);
        }else {
            // A non-empty SDK id is written on every call, so the stored value always follows the
            // latest SDK id.
            KvStore.getInstance().putString(DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }

    public static boolean isBaiduChannel() {
        // The channel is lowercased first, so "Baidu" matches; a null channel throws
        // NullPointerException. The channel methods below differ only in the name they compare
        // against.
        return SdkConfig.getChannel().toLowerCase().equals("baidu");
    }

    public static boolean isXiaomiChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("xiaomi");
    }

    public static boolean isHuaweiChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("huawei");
    }

    public static boolean isVivoChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("vivo");
    }

    public static boolean isHonorChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("honor");
    }

    public static boolean isOppoChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("oppo");
    }

    public static boolean isGremoreChannel() {
        return SdkConfig.getChannel().toLowerCase().equals("gremore");

    }

    public static boolean isDeveloperMode() {
        return DeviceUtils.isDevelopmentEnabled();
    }

    public static boolean isNetworkAbnormal() {
        return DeviceUtils.isNetworkSuspicious() || DeviceUtils.isConnectionSuspicious();
    }

    public static boolean isProxyEnabled() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = 0;
        if (!TextUtils.isEmpty(proxyPort)) {
            // A non-numeric port such as "abc" throws NumberFormatException instead of returning
            // false.
            port = Integer.parseInt(proxyPort);
        }
        // Both properties are needed: host set with port "8080" gives true, while port "0" or an
        // empty host gives false.
        return !TextUtils.isEmpty(proxyHost) && port != 0;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable();
    }

    public static String getImei() {
        if (ContextCompat.checkSelfPermission(ContextHolder.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE it returns an empty string and never calls PhoneUtils.
            return "";
        }
        return PhoneUtils.getImei();
    }

    public static String getFallbackId() {
        return "";
    }

    public static boolean isVolumeAbnormal() {
        AudioManager audioManager = (AudioManager) ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // True only when the music volume lies outside 0..max; with max 15, a current value of 7
        // gives false.
        return currentVolume < 0 || currentVolume > maxVolume;
    }

    public static int getScreenBrightness() {
        // 125 is returned when the setting is missing; the value is normally 0..255.
        return Settings.System.getInt(ContextHolder.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static boolean isBrightnessAbnormal() {
        // Reads the setting twice, once for each bound.
        return getScreenBrightness() < 0 || getScreenBrightness() > 255;
    }

    public static boolean hasAccelerometer() {
        SensorManager sensorManager = (SensorManager) ContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Scans every sensor; a null SensorManager or no accelerometer gives false.
            for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) return true;
            }
        }
        return false;
    }

    public static boolean isUsageExceedsTenHours() {
        // The threshold is 36,000,000, which is ten hours if the usage time is in milliseconds;
        // the product fits in an int.
        return UsageTracker.getUsageTime() >= 10 * 60 * 60 * 1000;
    }


    // 检查是否已root
    public static boolean isRooted() {
        return DeviceUtils.isDeviceRooted();
    }

    public static boolean isCharging() {
        // An unregistered receiver reads as "not charging", not as unknown; the same holds for the
        // two checks below.
        if (batteryReceiver != null) {
            return batteryReceiver.isCharging();
        }
        return false;
    }

    public static boolean isBatteryFull() {
        if (batteryReceiver != null) {
            return batteryReceiver.isFull();
        }
        return false;
    }

    public static boolean isBatteryLow() {
        if (batteryReceiver != null) {
            return batteryReceiver.isLow();
        }
        return false;
    }

    public static boolean isSimAbsent() {
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // UNKNOWN is treated like ABSENT; other states such as PIN_REQUIRED count as a SIM being
        // present.
        return tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN
                || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }
}
