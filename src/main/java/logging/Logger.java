/*
 * Prints debug logs with Log.d only while a static switch is on.
 */
package logging;

import android.util.Log;

/** The ad module's debug log (also the tracker's p3.Logger); silent until enabled. */
public class Logger {
    /**
     * false until setEnabled(true), so log is silent by default.
     */
    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
