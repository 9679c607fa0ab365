// Replacement of the SDK server (config, log and draw-count endpoints), used to run this library here.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zj.zjsdk.api.task.DrawCountTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the SDK maker's server, used to run the library here (tests and the example).
 * Listens on 127.0.0.1 on a free port; put url() into ZjSdkConfig.serverUrl.
 * <ul>
 * <li>GET /api/config?appId=..: the app's config from stubs/sdkserver/apps.json
 * ({"platforms":[...],"ads":[...],"token":..}); an unknown app id gets HTTP 404. Each request's
 * query is kept (configQuery).</li>
 * <li>POST /api/log: records the event's form fields, answers {"code":200,"data":{}}.</li>
 * <li>POST /api/drawCount: checks secret == DrawCountTask.sign(app_key + user_id), counts the draw
 * for user_id and code_no, answers {"code":200,"data":{"count":N}}; else {"code":403,..}.</li>
 * </ul>
 */
public final class SdkServer {
    /** The data file, relative to the project folder. */
    public static final String APPS_FILE = "stubs/sdkserver/apps.json";

    private final HttpServer server;
    private final JSONObject apps;
    private final Map<String, Integer> configRequests = new HashMap<String, Integer>();
    private final Map<String, Map<String, String>> configQueries = new HashMap<String, Map<String, String>>();
    private final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
    private final Map<String, Integer> drawCounts = new HashMap<String, Integer>();

    private SdkServer(JSONObject apps) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                onConfig(exchange);
            }
        });
        server.createContext("/api/log", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                onLog(exchange);
            }
        });
        server.createContext("/api/drawCount", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                onDrawCount(exchange);
            }
        });
    }

    /** Reads apps.json and starts listening. */
    public static SdkServer start() throws Exception {
        String text = new String(Files.readAllBytes(new File(APPS_FILE).toPath()), "UTF-8");
        SdkServer sdkServer = new SdkServer(new JSONObject(text));
        sdkServer.server.start();
        return sdkServer;
    }

    /** Base address, e.g. http://127.0.0.1:PORT. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Number of config requests made for appId so far. */
    public synchronized int configRequestCount(String appId) {
        Integer n = configRequests.get(appId);
        return n == null ? 0 : n;
    }

    /** Query fields of the last config request for appId (null: none). */
    public synchronized Map<String, String> configQuery(String appId) {
        return configQueries.get(appId);
    }

    /** Form fields of each posted log event, in arrival order (a copy). */
    public synchronized List<Map<String, String>> logs() {
        return new ArrayList<Map<String, String>>(logs);
    }

    /** Draws counted for this user and code. */
    public synchronized int drawCount(String userId, String codeNo) {
        Integer n = drawCounts.get(userId + "/" + codeNo);
        return n == null ? 0 : n;
    }

    private void onConfig(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String appId = query.get("appId");
        JSONObject config;
        synchronized (this) {
            configRequests.put(appId, configRequestCount(appId) + 1);
            configQueries.put(appId, query);
            config = appId == null ? null : apps.optJSONObject(appId);
        }
        if (config == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        reply(exchange, config.toString());
    }

    private void onLog(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parseForm(readBody(exchange));
        synchronized (this) {
            logs.add(fields);
        }
        reply(exchange, "{\"code\":200,\"data\":{}}");
    }

    private void onDrawCount(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parseForm(readBody(exchange));
        String secret = null;
        try {
            secret = DrawCountTask.sign(fields.get("app_key") + fields.get("user_id"));
        } catch (Exception ignored) {
        }
        if (secret == null || !secret.equals(fields.get("secret"))) {
            reply(exchange, "{\"code\":403,\"msg\":\"bad secret\"}");
            return;
        }
        int count;
        synchronized (this) {
            count = drawCount(fields.get("user_id"), fields.get("code_no")) + 1;
            drawCounts.put(fields.get("user_id") + "/" + fields.get("code_no"), count);
        }
        reply(exchange, "{\"code\":200,\"data\":{\"count\":" + count + "}}");
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    /** k=v&k=v (query or form body), values URL-decoded. */
    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                fields.put(URLDecoder.decode(pair, "UTF-8"), "");
            } else {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
