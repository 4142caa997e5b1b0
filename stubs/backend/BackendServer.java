// Stands in for the app's backend server, which can't be had: a small working replacement written from the app's calls.
// It answers the POST forms the app sends under <base URL><endpoint name> with the
// envelope the app reads, {"code":"1","message":...,"data":...}, after checking the form's sign. State is in memory (Db).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The sign secret, shared with the app's network code through this system property. */
    public static final String SECRET_PROPERTY = "qgy.signSecret";
    public static final String DEFAULT_SECRET = "local-stand-in-secret";

    /** One endpoint: computes the reply envelope from the request and the state. */
    public interface Handler {
        JsonObject handle(Req r) throws Fail;
    }

    /** A refusal the app reads from the envelope: code ("-1", "1011", "1004", ...) and message. */
    public static final class Fail extends Exception {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A parsed request: form fields (url-encoded or multipart) and uploaded files. */
    public static final class Req {
        public final BackendServer server;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;

        Req(BackendServer server, String path, Map<String, String> params, Map<String, byte[]> files) {
            this.server = server;
            this.path = path;
            this.params = params;
            this.files = files;
        }

        /** The field's value, "" when absent. */
        public String p(String name) {
            return params.getOrDefault(name, "");
        }

        /** The pageNum field: pages count from 1, and one that is not a number is page 1. */
        public int pageNum() {
            try {
                return Math.max(1, Integer.parseInt(p("pageNum")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The user the form's token belongs to; code 1011 (log in again) when there is none. */
        public Db.User user() throws Fail {
            Db.User u = server.db.userFor(p("token"));
            if (u == null) throw new Fail("1011", "登录已失效，请重新登录");
            return u;
        }
    }

    public final Db db;
    public final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> unsigned = new HashSet<>();

    /** Binds 127.0.0.1:port (0 = a free port) and loads the seed; start() begins serving. */
    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        db = new Db(baseUrl());
        // Each area registers its own endpoints.
        new SystemRoutes(this);
        new AccountRoutes(this);
        new MeRoutes(this);
        CardRoutes cards = new CardRoutes(this);
        new HomeRoutes(this);
        new QrRoutes(this);
        new OrderRoutes(this, cards);
        new DynamicRoutes(this);
        new MallRoutes(this);
        new ActivityRoutes(this);
    }

    public void start() {
        http.start();
        log("listening on " + baseUrl() + " (sign secret from -D" + SECRET_PROPERTY + ")");
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ : the app's INTERFACE_URL; SDK_PAY_URL is baseUrl() + "gamesdk/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to phone (any purpose; phone "": to any phone), or null. */
    public synchronized String lastSmsCode(String phone) {
        return db.lastSms(phone);
    }

    /** Serves path (relative to the base URL, e.g. "login" or "gamesdk/pay_commit_new"); the form must be signed. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The handler serving path (null if none), for an endpoint that reads another's answer. */
    Handler handler(String path) { return routes.get(path); }

    /** Serves every path under prefix with a plain exchange handler (for a non-form call, e.g. an upload's PUT). */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler h) { http.createContext(prefix, h); }

    /** For the calls the app sends unsigned (the package cart's JSON calls). */
    public void routeUnsigned(String path, Handler h) {
        routes.put(path, h);
        unsigned.add(path);
    }

    public static String secret() {
        return System.getProperty(SECRET_PROPERTY, DEFAULT_SECRET);
    }

    /** The app's sign: md5 hex of secret + key1value1... + secret, keys sorted, "sign" and empty values left out. */
    public static String sign(Map<String, String> form) {
        StringBuilder s = new StringBuilder(secret());
        new TreeMap<>(form).forEach((k, v) -> {
            if (!k.equals("sign") && v != null && !v.isEmpty()) s.append(k).append(v);
        });
        return Db.md5Hex(s.append(secret()).toString());
    }

    /** A field of a JSON object as text; "" when the object, the field or its value is missing. */
    public static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static JsonObject ok(Object data) {
        return reply("1", "成功", data);
    }

    public static JsonObject ok(String message, Object data) {
        return reply("1", message, data);
    }

    static JsonObject reply(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement e ? e : new Gson().toJsonTree(data));
        return o;
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        JsonObject reply = null;
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, params, files);
            else parseForm(new String(body, StandardCharsets.UTF_8), params);
            Handler h = routes.get(path);
            if (h == null) status = 404;
            else if (!unsigned.contains(path) && !sign(params).equals(params.get("sign"))) status = 599;
            else synchronized (this) {
                try {
                    reply = h.handle(new Req(this, path, params, files));
                } catch (Fail f) {
                    reply = reply(f.code, f.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        log(ex.getRequestMethod() + " /" + path + " -> " + status + (reply == null || !reply.has("code") ? "" : " code " + reply.get("code").getAsString()));
        byte[] out = reply == null ? (status == 200 ? new byte[0] : ("HTTP " + status).getBytes(StandardCharsets.UTF_8)) : gson.toJson(reply).getBytes(StandardCharsets.UTF_8); // a refusal carries a body: the JDK gives Volley no error stream for an empty one
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Runs the stand-in alone: java -cp <classes>:<gson> backend.BackendServer [port, default 8099] */
    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099).start();
    }
}
