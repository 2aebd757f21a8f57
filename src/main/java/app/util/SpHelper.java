/*
 * Lazy singleton over one SharedPreferences file, opened through the application context on every
 * call. Ints are stored directly. Lists become a Gson array of {c, v} objects, where c is the
 * element's runtime class name and v its JSON, so getList can rebuild subclasses of a declared
 * type such as BaseFileInfo.
 */
package app.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored settings and lists in SharedPreferences of the application context. A list is kept as
 * JSON, each element with its class name, so it comes back with its element types.
 */
public class SpHelper {

    private static SpHelper instance;
    private final Gson gson = new Gson();

    public static synchronized SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper();
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Mode 0 is MODE_PRIVATE. The framework caches the instance, so opening it again on each
        // call costs little.
        return BaseApplication.appContext.getSharedPreferences("app_settings", 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value in memory.
        sp().edit().putInt(key, value).apply();
    }

    /** The stored list (a new, mutable one; empty when nothing is stored or it cannot be read). */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        List<T> list = new ArrayList<>();
        // The stored value must be a String; this call sits outside the try, so its exceptions
        // reach the caller.
        String json = sp().getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                // Each element's class is loaded by name, so renaming or moving a stored class
                // makes the whole stored list unreadable.
                list.add((T) gson.fromJson(o.get("v"), Class.forName(o.get("c").getAsString())));
            }
        } catch (RuntimeException | ClassNotFoundException e) {
            // One bad element empties the whole result instead of returning part of the list.
            list.clear();
        }
        return list;
    }

    public List<BaseFileInfo> getFileList(String key) {
        // T is inferred as BaseFileInfo here; the stored classes are not checked against it.
        return getList(key);
    }

    public void putList(String key, List<?> list) {
        JsonArray array = new JsonArray();
        // A null list is stored as "[]", which reads back as an empty list.
        if (list != null) {
            for (Object item : list) {
                JsonObject o = new JsonObject();
                // The runtime class is stored, not the declared type, so subclasses survive the
                // round trip. A null element throws here.
                o.addProperty("c", item.getClass().getName());
                o.add("v", gson.toJsonTree(item));
                array.add(o);
            }
        }
        // This replaces any earlier value stored under the key.
        sp().edit().putString(key, array.toString()).apply();
    }
}
