/*
 * Receives a progress total, optional JSON data, and a completion signal.
 */
package app.tracker;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ProgressCallback {
    void onProgress(long total);

    void onComplete();

    void onData(@Nullable JSONObject data);
}
