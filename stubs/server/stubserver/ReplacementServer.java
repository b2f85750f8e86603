// Replacement for the shop app's backend server (shared/gaps/api.md): JDK HTTP server over an in-memory store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves /api/&lt;endpoint&gt; (envelope {"status":1,"data":..} or {"status":0,"error":{code,detail}}, HTTP 200 always),
 * /youtube/v3/* and /files/&lt;name&gt;. Tests start it with {@link #start(int)} and read or change {@link #store()}.
 */
public class ReplacementServer {
    public static final int DEFAULT_PORT = 18080;
    static final String SHOP = "9999", SESSION = "9004", DENIED = "7011", COUPON_SESSION = "3500", OWNER = "9003";

    /** An API error answered as status 0. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String detail) { super(detail); this.code = code; }
    }

    /** Raw (non-envelope) answer: HTML pages, YouTube JSON. */
    static class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, String body) { this.status = status; this.type = type; this.body = body.getBytes(StandardCharsets.UTF_8); }
    }

    interface Handler { Object handle(Req r); }

    /** One request: its parameters (query + form or multipart body), uploaded files and headers. */
    class Req {
        final String method, path;
        final String[] segs;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String auth, token;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            segs = path.substring(1).split("/");
            auth = ex.getRequestHeaders().getFirst("Authorization");
            token = ex.getRequestHeaders().getFirst("Token");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            else parseForm(new String(body, StandardCharsets.UTF_8));
        }

        void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(n.group(1), bytes);
                else params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

        boolean has(String k) { return params.containsKey(k); }

        int page() { try { return Math.max(0, Integer.parseInt(p("page"))); } catch (NumberFormatException e) { return 0; } }

        /** ids[0], ids[1], ... in index order. */
        List<String> ids() {
            List<String> l = new ArrayList<>();
            for (int i = 0; params.containsKey("ids[" + i + "]"); i++) l.add(params.get("ids[" + i + "]").trim());
            return l;
        }

        /** The shop named by the Authorization header (api_key), else 9999. */
        JsonObject shop() {
            for (JsonObject s : store.list("shops")) if (Store.s(s, "api_key").equals(auth)) return s;
            throw new Fail(SHOP, "This app is not available (unknown API key).");
        }

        /** The member of the session token, or null when anonymous ("token"); an unknown token is 9004. */
        JsonObject userOrNull() {
            shop();
            if (token == null || token.isEmpty() || token.equals("token")) return null;
            return user();
        }

        JsonObject user() { return user(SESSION); }

        JsonObject user(String code) {
            shop();
            JsonElement sess = token == null ? null : store.obj("sessions").get(token);
            JsonObject m = sess == null ? null : store.find("members", Store.s(sess.getAsJsonObject(), "member"));
            if (m == null) throw new Fail(code, "Your session has expired. Please log in again.");
            return m;
        }
    }

    final HttpServer http;
    final Store store;
    final Path filesDir;
    final Map<String, Handler> routes = new HashMap<>();
    /** Files uploaded to the server (profile images, payment slips), served under /files/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Map<String, String>> lastParams = new HashMap<>();

    ReplacementServer(int port, String seedJson, Path filesDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(seedJson, "http://127.0.0.1:" + http.getAddress().getPort());
        this.filesDir = filesDir;
        ShopApi.register(this);
        MemberApi.register(this);
        CartApi.register(this);
        ContentApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on port (0 = any free port) with seed.json from the class path. */
    public static ReplacementServer start(int port) {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/seed.json")) {
            return new ReplacementServer(port, new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on port with the given seed file; static files are looked up in its sibling "files" folder first. */
    public static ReplacementServer start(int port, Path seed) {
        try {
            return new ReplacementServer(port, Files.readString(seed), seed.toAbsolutePath().getParent().resolve("files"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.base; }

    /** The whole mutable store (shops, theme, members, products, carts, orders, ...). */
    public JsonObject store() { return store.root; }

    /** "METHOD /path" of every request received, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** Parameters of the last request to that path (e.g. "/api/login"), or null. */
    public synchronized Map<String, String> lastParams(String path) { return lastParams.get(path); }

    /** Devices recorded by /setDevice. */
    public JsonArray devices() { return store.arr("devices"); }

    /** Switches the theme's menu layout (spec alias) and marks the theme modified so the client reloads it. */
    public synchronized void setMenuLayout(String alias) {
        store.obj("theme").getAsJsonObject("spec").addProperty("alias", alias);
        store.shop().addProperty("theme_modify", Store.now());
    }

    /** Moves an order (uuid, id or order number) to a status, e.g. 5 shipped with a tracking code (the shop's back office). */
    public synchronized void setOrderStatus(String order, int status, String trackingCode) {
        JsonObject o = store.find("orders", order);
        if (o == null) o = store.findBy("orders", "order_number", order);
        o.addProperty("status", status);
        if (trackingCode != null) o.addProperty("tracking_code", trackingCode);
        o.addProperty("updated", Store.now());
    }

    void route(String name, Handler h) { routes.put(name, h); }

    synchronized void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            requests.add(r.method + " " + r.path);
            lastParams.put(r.path, r.params);
            if (r.segs[0].equals("files") && r.segs.length > 1) {
                file(ex, r.path.substring(7));
                return;
            }
            Object res;
            if (r.segs[0].equals("youtube")) res = YouTubeApi.handle(this, r);
            else {
                Handler h = r.segs[0].equals("api") && r.segs.length > 1 ? routes.get(r.segs[1]) : null;
                try {
                    if (h == null) throw new Fail(DENIED, "Unknown endpoint " + r.path);
                    res = envelope(h.handle(r));
                } catch (Fail f) {
                    JsonObject err = new JsonObject(), o = new JsonObject();
                    err.addProperty("code", f.code);
                    err.addProperty("detail", f.getMessage());
                    o.addProperty("status", 0);
                    o.add("error", err);
                    res = o;
                }
            }
            Raw raw = res instanceof Raw ? (Raw) res : new Raw(200, "application/json; charset=UTF-8", res.toString());
            send(ex, raw.status, raw.type, raw.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject(), o = new JsonObject();
            err.addProperty("code", "500");
            err.addProperty("detail", "Server error: " + e);
            o.addProperty("status", 0);
            o.add("error", err);
            send(ex, 200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object envelope(Object data) {
        if (data instanceof Raw) return data;
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : new com.google.gson.JsonPrimitive(data.toString()));
        return o;
    }

    void file(HttpExchange ex, String name) throws IOException {
        byte[] b = uploads.get(name);
        if (b == null && filesDir != null && !name.contains("..") && Files.isRegularFile(filesDir.resolve(name))) b = Files.readAllBytes(filesDir.resolve(name));
        if (b == null && !name.contains("..")) {
            try (InputStream in = ReplacementServer.class.getResourceAsStream("/files/" + name)) {
                if (in != null) b = in.readAllBytes();
            }
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "pdf", "application/pdf", "wav", "audio/wav",
                "mp3", "audio/mpeg", "html", "text/html; charset=UTF-8").getOrDefault(ext, "application/octet-stream");
        send(ex, 200, type, b);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Usage: ReplacementServer [port [seed.json]] */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ReplacementServer s = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Replacement server on " + s.baseUrl() + "/api");
    }
}
