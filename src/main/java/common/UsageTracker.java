/*
 * Adds up foreground time across runs: onForeground notes a start time, onBackground adds the
 * stretch to the stored total, and getUsageTime adds the running stretch on top. All three are
 * synchronized on the class.
 */
package common;

import android.os.SystemClock;

/** Total time the app has been in the foreground, kept across runs (fed by SdkConfig.setBackground). */
public class UsageTracker {
    private static final String KEY = "usage_time";
    /**
     * -1 means not in the foreground; any other value is an elapsedRealtime start time.
     */
    private static long foregroundSince = -1;

    public static synchronized void onForeground() {
        // A repeated onForeground keeps the first start, so the same stretch is not counted twice.
        if (foregroundSince < 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void onBackground() {
        if (foregroundSince >= 0) {
            // elapsedRealtime keeps counting through sleep. For example, a stored 60000 plus 5000
            // ms in the foreground saves 65000.
            long total = stored() + SystemClock.elapsedRealtime() - foregroundSince;
            foregroundSince = -1;
            KvStore.getInstance().putString(KEY, String.valueOf(total));
        }
    }

    /** Milliseconds, the running foreground stretch included. */
    public static synchronized long getUsageTime() {
        return stored() + (foregroundSince < 0 ? 0 : SystemClock.elapsedRealtime() - foregroundSince);
    }

    private static long stored() {
        try {
            return Long.parseLong(KvStore.getInstance().getString(KEY));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
