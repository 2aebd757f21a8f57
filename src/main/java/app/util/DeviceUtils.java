/*
 * Reads the "device_name" value from Settings.Global and falls back to Build.MODEL when it is
 * absent or empty.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The name this device shows to peers: the user's device name, else the model.
 */
public class DeviceUtils {
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }
}
