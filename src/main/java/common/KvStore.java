package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelor.admodule.oututils.AppContext;

/** The ad module's small persisted key-value store (strings; "" when absent). */
public class KvStore {
    private static KvStore instance;
    private final SharedPreferences prefs;

    private KvStore(Context context) {
        prefs = context.getSharedPreferences("admodule_kv", Context.MODE_PRIVATE);
    }

    public static synchronized KvStore getInstance() {
        if (instance == null) {
            instance = new KvStore(AppContext.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
