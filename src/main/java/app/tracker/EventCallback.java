/*
 * Listener for recorded events, given either discrete event fields with JSON text, or a V3 name
 * with optional params.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {
    void onEventRecorded(@NonNull String event, @NonNull String eventType, String label, long value, long timestamp, String json);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

}
