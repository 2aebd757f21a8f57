/*
 * Takes records that each carry a long delay: errors, immediate events, and later events with
 * nullable params.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventSink {

    void recordError(long delay, @NonNull String error);

    void recordLater(long delay, @NonNull String eventName, @Nullable JSONObject params);

    void recordEvent(long delay, @NonNull String eventName, @Nullable JSONObject params);

}
