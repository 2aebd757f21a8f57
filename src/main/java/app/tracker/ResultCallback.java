/*
 * Listener for results delivered by a tracker: gaid with time span, remote id fields, AB config,
 * id values, and event data. It is registered through setEventListener and dropped via
 * removeEventListener. Three methods carry an isDataFromCache flag, and onRemoteIdGet may throw
 * JSONException.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResultCallback {
    void onGaidLoaded(@NonNull String gaid, @NonNull String timeSpan);

    void onRemoteIdGet(boolean isDataFromCache, @Nullable String campaign, @NonNull String remoteId, @NonNull String adGroup, @NonNull String keyword, @NonNull String customId, @NonNull String remoteSource) throws JSONException;

    void onAbConfigReceived(boolean isDataFromCache, @NonNull JSONObject remoteStrategy);

    void onIdLoaded(@NonNull String idValue, @NonNull String idType, @NonNull String deviceId);

    void onEventDataReceived(boolean isDataFromCache, @Nullable JSONObject eventData);

}
