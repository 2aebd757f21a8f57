/*
 * Deprecated single-method consumer that receives one non-null JSON object.
 */
package app.tracker;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonConsumer {

    void accept(@NonNull JSONObject json);
}
