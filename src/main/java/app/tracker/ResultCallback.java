package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives tracker results, configuration and header updates, and page events.
 */
public interface ResultCallback {
    void onAppInfo(@NonNull String key, @NonNull String result);

    /**
     * Declared to throw JSONException, so whatever invokes it must handle that.
     */
    void onConfigLoaded(boolean success, @Nullable String error, @NonNull String appId, @NonNull String appKey, @NonNull String abVersion, @NonNull String channel, @NonNull String deviceToken) throws JSONException;

    void onHeaderUpdate(boolean isTracker, @NonNull JSONObject header);

    void onPageEvent(@NonNull String event, @NonNull String urlPrefix, @NonNull String url);

    void onResult(boolean success, @Nullable JSONObject result);

}
