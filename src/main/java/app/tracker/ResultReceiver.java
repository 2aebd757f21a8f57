/*
 * Receives one result, either as a nullable JSON object or as a nullable string.
 */
package app.tracker;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ResultReceiver {

    void onJsonResult(@Nullable JSONObject result);

    void onStringResult(@Nullable String result);
}
