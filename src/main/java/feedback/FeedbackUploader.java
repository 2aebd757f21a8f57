/*
 * Posts the feedback text as JSON through HttpClient and only logs the outcome.
 */
package feedback;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import app.util.HttpClient;

/** Sends a user's feedback to the server without waiting for it: POST {"content": text}. */
public class FeedbackUploader {
    /**
     * A relative path passed to HttpClient.post.
     */
    public static final String PATH = "api/bus/addFeedback";

    public static void upload(String content) {
        JSONObject body = new JSONObject();
        body.put("content", content);
        // The callbacks only log, so the caller never learns whether the feedback arrived.
        HttpClient.getInstance().post(PATH, body, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("FeedbackUploader", "sent: " + response);
            }

            @Override
            public void onFailure(String error) {
                Log.w("FeedbackUploader", "not sent: " + error);
            }
        });
    }
}
