// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that keeps its own data
// (users, devices, ...) in memory, seeded from stubs/server/seed*.json, and answers the paths the
// app calls, in the app's reply shapes. Named actions reach it through the same action-to-path
// map the app ships (src/main/assets/net_config.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One request: its path and its parameters (query, form or multipart text parts). */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final String authorization;

        Req(String path, Map<String, String> params, Map<String, byte[]> files, String authorization) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.authorization = authorization;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        JsonObject handle(Req req);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> actionPaths = new HashMap<>();
    final JsonObject data;
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private HttpServer server;

    public StubServer(File projectDir) throws IOException {
        data = new JsonObject();
        File[] seeds = new File(projectDir, "stubs/server").listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File seed : seeds) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(read(seed)).getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        loadActionMap(new File(projectDir, "src/main/assets/net_config.json"));
        Routes.install(this);
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** Reads the app's own action map, so a named action is answered at the path the app sends it to. */
    private void loadActionMap(File f) throws IOException {
        JsonObject map = JsonParser.parseString(read(f)).getAsJsonObject();
        JsonObject actions = map.has("actions") ? map.getAsJsonObject("actions") : map;
        for (Map.Entry<String, JsonElement> e : actions.entrySet()) {
            actionPaths.put(e.getKey(), normalize(e.getValue().getAsJsonObject().get("url").getAsString()));
        }
    }

    static String normalize(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.startsWith("/")) p = p.substring(1);
        return p.toLowerCase(Locale.ROOT);
    }

    /** Registers a Retrofit path such as "v6/system/init.json". */
    public void path(String path, Handler h) {
        routes.put(normalize(path), h);
    }

    /** Registers a named action; it is answered at the path the app's action map gives it. */
    public void action(String name, Handler h) {
        String p = actionPaths.get(name);
        if (p == null) throw new IllegalStateException("action not in net_config.json: " + name);
        routes.put(p, h);
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    public JsonObject table(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The base URL the app's server setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = normalize(ex.getRequestURI().getRawPath());
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        Handler h = routes.get(path);
        int status = 200;
        JsonObject reply;
        if (h == null) {
            status = 404;
            reply = fail(404, "no such path: " + path);
        } else {
            synchronized (this) {
                reply = h.handle(new Req(path, params, files, ex.getRequestHeaders().getFirst("Authorization")));
            }
        }
        boolean page = reply.has(HTML);
        boolean raw = reply.has(BYTES);
        byte[] out = raw ? Base64.getDecoder().decode(reply.get(BYTES).getAsString())
                : (page ? reply.get(HTML).getAsString() : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream"
                : (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A reply holding this key is sent as an HTML page. */
    static final String HTML = "__html";

    /** A reply holding this key (base64) is sent as those bytes. */
    static final String BYTES = "__bytes";

    /** Registers a web page the app opens in a WebView. */
    public void page(String path, String title, String body) {
        JsonObject reply = new JsonObject();
        reply.addProperty(HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>");
        path(path, r -> reply);
    }

    public static JsonObject ok(JsonElement items) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error_code", 0);
        o.addProperty("message", "");
        if (items != null) o.add("items", items);
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.putIfAbsent(name, bytes);
            } else {
                params.putIfAbsent(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    /** Starts the server alone: `-Dstub.port=N` (0 picks a free port). */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(new File(System.getProperty("project.dir", ".")));
        int port = s.start(Integer.getInteger("stub.port", 0));
        System.out.println("stub server on " + s.baseUrl() + " (port " + port + ")");
    }
}
