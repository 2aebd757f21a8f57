/*
 * Holds one singleton that reads and writes strings in the "admodule_kv" preferences of the
 * context that AppContext returns.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelor.admodule.oututils.AppContext;

/** The ad module's small persisted key-value store (strings; "" when absent), in the held application. */
public class KvStore {
    private static final KvStore INSTANCE = new KvStore();

    public static KvStore getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the preferences up on every call rather than caching them, so AppContext must already
     * hold a context.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("admodule_kv", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        prefs().edit().putString(key, value).apply();
    }
}
