// Stand-in for the app's remote server (feedback API, POST api/bus/addFeedback): a small HTTP
// server on this machine that keeps every JSON body posted to it and answers {"code":200,"msg":"ok"}.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {
    private static HttpServer server;
    /** Bodies received, in order ("path body"). */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * Starts (once) on the port of the setting http.baseUrl, e.g. http://127.0.0.1:8099/. Port 0
     * takes a free port and points the setting at it (tests running side by side).
     */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        URL base = new URL(System.getProperty("http.baseUrl", "http://127.0.0.1:8099/"));
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String got = exchange.getRequestURI().getPath() + " " + body.toString("UTF-8");
            received.add(got);
            System.out.println("feedback server got: " + got);
            byte[] reply = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        if (base.getPort() == 0) {
            System.setProperty("http.baseUrl", "http://" + base.getHost() + ":" + server.getAddress().getPort() + "/");
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        received.clear();
    }
}
