/*
 * Replacement server (stand-in, not the real backend): a small working copy of the app's HTTP API,
 * plain Java over the JDK's HttpServer and Gson, with in-memory state seeded from the data files
 * beside it. It serves every host the app names on one loopback port, by path. In the seed data, "{server}/" stands
 * for this server's own address: JSON replies carry it replaced, so media and documents load from here.
 */
package com.elralia.anpei.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class AnpeiServer {

    /** One endpoint: returns a byte[] or String (sent raw) or any object (sent as JSON). */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A request: query string and form body merged into params. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;
        public String remoteAddress;
        /** The reply's status, which an endpoint may change (e.g. 404 for an object not stored). */
        public int status = 200;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty() || "null".equals(v)) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String[] DATA_FILES = {"data-users.json", "data-courses.json", "data-exams.json"};

    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new LinkedHashMap<>();
    private Endpoint other;
    private HttpServer http;

    public AnpeiServer() {
        for (String file : DATA_FILES) load(file);
        UserApi.register(this);
        CourseApi.register(this);
        ExamApi.register(this);
    }

    private void load(String file) {
        InputStream in = AnpeiServer.class.getResourceAsStream(file);
        if (in == null) return;
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
    }

    /** Starts on the given port (0: a free one) on the loopback address. */
    public static AnpeiServer start(int port) throws IOException {
        AnpeiServer server = new AnpeiServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL for the anpei.server setting, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        AnpeiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("anpei.server=" + server.url());
    }

    /** Routes an exact path, such as "/pre_user/login4App". */
    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The endpoint routed at the exact path, for a test that answers in its place for a while. */
    public Endpoint route(String path) {
        return routes.get(path);
    }

    /** Routes every path that starts with the prefix. */
    public void onPrefix(String prefix, Endpoint endpoint) {
        prefixRoutes.put(prefix, endpoint);
    }

    /** Routes every path that no other route takes (the object store's /<bucket>/<key>). */
    public void onOther(Endpoint endpoint) {
        other = endpoint;
    }

    // ---- state helpers ----

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int nextId(String table, String idKey) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(idKey) && !row.get(idKey).isJsonNull()) max = Math.max(max, row.get(idKey).getAsInt());
        }
        return max + 1;
    }

    public JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public List<JsonObject> findAll(String table, String key, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) found.add(row);
        }
        return found;
    }

    /** The user whose token is the session id, or null. */
    public JsonObject userBySession(String sessionId) {
        return sessionId == null ? null : find("users", "userToken", sessionId);
    }

    // ---- reply envelopes ----

    public static Map<String, Object> dto(int opResult, String opResultDes, Object opResultObj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("opResult", opResult);
        m.put("opResultDes", opResultDes);
        m.put("opResultObj", opResultObj);
        return m;
    }

    public static Map<String, Object> ajax(boolean success, Object ajaxObject) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ajaxInfo", success ? "Success" : "Failure");
        m.put("ajaxObject", ajaxObject);
        return m;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            req.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            String type = req.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            Endpoint endpoint = routes.get(req.path);
            if (endpoint == null) {
                for (Map.Entry<String, Endpoint> p : prefixRoutes.entrySet()) {
                    if (req.path.startsWith(p.getKey())) {
                        endpoint = p.getValue();
                        break;
                    }
                }
            }
            if (endpoint == null) endpoint = other;
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            synchronized (this) {
                result = endpoint.handle(req);
            }
            if (result instanceof byte[]) {
                send(ex, req.status, "application/octet-stream", (byte[]) result);
            } else if (result instanceof String) {
                send(ex, req.status, "text/plain; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, req.status, "application/json; charset=utf-8", GSON.toJson(result).replace("{server}/", url()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
