/*
 * Reads and writes the system-wide screen brightness in Settings.System, on a 0–255 scale. When a
 * setting is absent, the reads fall back to fixed values: 255 for brightness, and manual mode for
 * the auto-brightness check. The setter clamps its input (300 becomes 255, -5 becomes 0), stores
 * it, then notifies observers of that setting.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

public class ScreenBrightnessUtil {
    /**
     * 获取当前系统屏幕亮度
     * @param context 上下文
     * @return 亮度值 0-255
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 255; // 返回默认最大亮度
        }
    }

    /**
     * 检查是否处于自动亮度模式
     * @param context 上下文
     * @return true-自动亮度模式, false-手动亮度模式
     */
    public static boolean isAutoBrightness(Context context) {
        try {
            int mode = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            return mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置系统屏幕亮度
     * @param context  上下文
     * @param brightness  亮度值 (0-255)
     */
    public static void setScreenBrightness(Context context, int brightness) {
        // 确保亮度值在有效范围内
        brightness = Math.max(0, Math.min(brightness, 255));

        // 设置系统亮度设置
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);

        // 通知系统亮度变化
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // putInt throws SecurityException if the app may not write system settings, so this line
        // is only reached after a successful write. notifyChange then alerts ContentObservers
        // registered on the brightness URI.
        context.getContentResolver().notifyChange(uri, null);
    }
}
