/*
 * Three outcome callbacks, for success, failure and cancel, each with nullable JSON data.
 */
package app.tracker;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SessionCallback {

    void onSuccess(@Nullable JSONObject data);

    void onFailure(@Nullable JSONObject data);

    void onCancel(@Nullable JSONObject data);

}
