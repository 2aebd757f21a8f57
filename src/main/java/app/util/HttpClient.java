/*
 * Singleton that sends every post on one shared worker thread, so requests run one at a time in
 * call order. The outcome returns to the main thread through a Handler. The base URL is read when
 * post is called, not when the request later runs.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON to the app's server. The server's base address is a setting, the system property
 * "http.baseUrl" (e.g. http://127.0.0.1:8099/); paths are relative to it. Callbacks run on the main
 * thread: onSuccess with the reply body for a 2xx status, else onFailure with the reason.
 */
public class HttpClient {
    public static final String KEY_BASE_URL = "http.baseUrl";
    private static final HttpClient instance = new HttpClient();
    /**
     * With a single thread, a slow request delays every request queued behind it. This thread is
     * never shut down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(String error);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public void post(String path, JSONObject body, ResponseCallback callback) {
        String base = System.getProperty(KEY_BASE_URL);
        worker.execute(() -> {
            String error;
            try {
                if (base == null || base.isEmpty()) throw new IllegalStateException("no server set (" + KEY_BASE_URL + ")");
                // The path is resolved as a URL reference. With a base ending in /api/, "login"
                // gives .../api/login, while "/login" replaces the whole path. A base without the
                // trailing slash loses its last segment.
                HttpURLConnection conn = (HttpURLConnection) new URL(new URL(base), path).openConnection();
                // Connecting may take 5 s and each read 10 s; going over either limit throws, and
                // the post is reported as a failure.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is written before getResponseCode, which sends the request and waits
                // for the status.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                // Below status 400 the body comes from the input stream, otherwise from the error
                // stream. The error stream can be null, and the loop's null check covers that.
                try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
                }
                conn.disconnect();
                String text = reply.toString("UTF-8");
                // Integer division maps every status from 200 to 299 to 2.
                if (status / 100 == 2) {
                    main.post(() -> callback.onSuccess(text));
                    return;
                }
                error = "HTTP " + status + " " + text;
            } catch (Exception e) {
                // Any exception becomes its toString as the reason, whether it is a missing base
                // URL, a malformed URL or a timeout.
                error = e.toString();
            }
            // error is copied to an effectively final local so the lambda can capture it; error
            // itself is assigned on two paths.
            String reason = error;
            main.post(() -> callback.onFailure(reason));
        });
    }
}
