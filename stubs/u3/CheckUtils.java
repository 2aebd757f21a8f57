// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: its argument checks.
package u3;

import android.text.TextUtils;
import android.util.Log;

public class CheckUtils {
    public static boolean warnIf(boolean cond, String msg) {
        if (cond) {
            Log.w("Tracker", msg);
        }
        return cond;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
