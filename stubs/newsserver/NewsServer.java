// Stand-in for the app's news server (the host behind NewsService, mvp/model/api/* and NoahLiveService),
// which can't be had. It runs on this machine, on 127.0.0.1 only, on the JDK's HTTP server, and speaks
// the app's protocol: JSON bodies, replies in the JBaseResult shape {"code":0,"message":"...","data":...}.
// It answers from the data files in a folder and keeps what the app sends in an in-memory store.
// Each part adds its endpoints in a file of its own (XxxEndpoints.register(NewsServer)), called from
// registerParts() below.
//
// Settings (system properties):
//   newsserver.port                port for main() (0 or absent = a free port; main's first argument wins)
//   newsserver.data                folder of the data files (default stubs/data, relative to the working directory)
//   newsserver.signWindowSeconds   how far a signed request's timestamp may be from the server's clock (default 600)
//   newsserver.log                 true = print each request to stderr (unknown paths are always printed)
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public final class NewsServer {

    /** JBaseResult's code for success; any other code is a failure. */
    public static final int CODE_SUCCESS = 0;
    /** The failure code (BaseResult2.FAIL_TAG). */
    public static final int CODE_FAIL = -1;

    /** Written in data files where the server's own address belongs, e.g. "{{baseUrl}}files/start_ad.png". */
    public static final String BASE_URL_MARK = "{{baseUrl}}";

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Answers one request. It returns a {@link Reply}, or any other object, which is sent as JSON. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final Path dataDir;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> dataOverrides = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final boolean log = Boolean.getBoolean("newsserver.log");
    private HttpServer http;
    private ExecutorService executor;

    public NewsServer() {
        this(Paths.get(System.getProperty("newsserver.data", "stubs/data")));
    }

    public NewsServer(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        registerParts();
        get("files/**", this::serveFile);
    }

    /** The single list of parts: each part's endpoints are added by its own register(NewsServer). */
    private void registerParts() {
        ConfigEndpoints.register(this);
        NewsEndpoints.register(this);
        PaperEndpoints.register(this);
        EconomicEndpoints.register(this);
        UserEndpoints.register(this);
        LiveEndpoints.register(this);
        LegacyEndpoints.register(this);
    }

    // ------------------------------------------------------------------ start and stop

    /** Starts on 127.0.0.1:port (0 = a free port) and returns this server. */
    public synchronized NewsServer start(int port) {
        if (http != null) {
            throw new IllegalStateException("already started on " + baseUrl());
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("news server: cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "newsserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized int port() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Path dataDir() {
        return dataDir;
    }

    public Store store() {
        return store;
    }

    /** Starts on the port given as the first argument or by -Dnewsserver.port, and waits. */
    public static void main(String[] args) throws InterruptedException {
        String portText = args.length > 0 ? args[0] : System.getProperty("newsserver.port", "0");
        NewsServer server = new NewsServer().start(Integer.parseInt(portText.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("news server: " + server.baseUrl() + " (data " + server.dataDir() + ")");
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ router

    /**
     * Adds an endpoint. method is "GET", "POST", ... or "*" for any; path is written without a
     * leading slash, as in the Retrofit interfaces ("config/init"). A path ending in "/**" takes
     * everything under it. A request whose path carries a prefix ("api/config/init",
     * "v2/..."), is matched after dropping leading segments one by one, so the same endpoint
     * answers whichever base path the app was pointed at.
     */
    public void route(String method, String path, Handler handler) {
        String key = method.toUpperCase(Locale.ROOT) + " " + trimSlashes(path);
        if (routes.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("news server: two endpoints for " + key);
        }
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    private Handler find(String method, String path, String[] matched) {
        String rest = path;
        while (true) {
            Handler h = exactOrWildcard(method, rest, matched);
            if (h != null) {
                return h;
            }
            int slash = rest.indexOf('/');
            if (slash < 0) {
                return null;
            }
            rest = rest.substring(slash + 1);
        }
    }

    private Handler exactOrWildcard(String method, String path, String[] matched) {
        for (String m : new String[]{method, "*"}) {
            Handler h = routes.get(m + " " + path);
            if (h != null) {
                matched[0] = path;
                return h;
            }
        }
        // "a/b/**" routes: longest folder first.
        String folder = path;
        while (folder.contains("/")) {
            folder = folder.substring(0, folder.lastIndexOf('/'));
            for (String m : new String[]{method, "*"}) {
                Handler h = routes.get(m + " " + folder + "/**");
                if (h != null) {
                    matched[0] = path;
                    return h;
                }
            }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        Request request = null;
        try {
            // a target that starts with "//" (a URL joined as host/ + /path) is a path, not a host and a path
            java.net.URI target = ex.getRequestURI();
            String rawPath = target.getScheme() == null && target.getRawAuthority() != null ? "/" + target.getRawAuthority() + target.getRawPath() : target.getRawPath();
            String path = trimSlashes(URLDecoder.decode(rawPath == null ? "" : rawPath, StandardCharsets.UTF_8));
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String[] matched = new String[1];
            Handler handler = find(method, path, matched);
            request = new Request(method, path, matched[0], ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body);
            if (handler == null) {
                System.err.println("news server: no endpoint for " + method + " /" + path);
                reply = Reply.json(404, result(404, "no endpoint: " + method + " /" + path, null));
            } else {
                reply = toReply(handler.handle(request));
                if (log) {
                    System.err.println("news server: " + method + " /" + path + " -> " + reply.status);
                }
            }
        } catch (Exception e) {
            System.err.println("news server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
            e.printStackTrace();
            reply = Reply.json(500, result(500, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] out = reply.body;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Reply toReply(Object answer) {
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        return Reply.json(200, answer);
    }

    private static String trimSlashes(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A JBaseResult body: {"code":code,"message":message,"data":data}. */
    public static JsonObject result(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", toJson(data));
        return o;
    }

    /** A successful JBaseResult carrying data. */
    public static JsonObject ok(Object data) {
        return result(CODE_SUCCESS, "success", data);
    }

    /** A failed JBaseResult: non-zero code, message, no data. */
    public static JsonObject fail(int code, String message) {
        if (code == CODE_SUCCESS) {
            throw new IllegalArgumentException("a failure needs a non-zero code");
        }
        return result(code, message, null);
    }

    public static JsonObject fail(String message) {
        return fail(CODE_FAIL, message);
    }

    public static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    /** Parses JSON text; null for empty or malformed text. */
    public static JsonElement parseJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The string value of a member, or null when it is absent, null or not a primitive. */
    public static String string(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ data files

    public Path dataFile(String name) {
        Path p = dataDir.resolve(name).normalize();
        if (!p.startsWith(dataDir)) {
            throw new IllegalArgumentException("outside the data folder: " + name);
        }
        return p;
    }

    /**
     * The text of a data file (UTF-8), with {{baseUrl}} replaced by this server's address; null
     * when the file does not exist. A text set by {@link #putData} is used instead of the file.
     */
    public String readData(String name) {
        String text = dataOverrides.get(name);
        if (text == null) {
            Path p = dataFile(name);
            if (!Files.isRegularFile(p)) {
                return null;
            }
            try {
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return http == null ? text : text.replace(BASE_URL_MARK, baseUrl());
    }

    /** A data file parsed as JSON; null when it does not exist. */
    public JsonElement dataJson(String name) {
        String text = readData(name);
        if (text == null) {
            return null;
        }
        JsonElement e = parseJson(text);
        if (e == null) {
            throw new IllegalStateException("news server: data file " + name + " is not JSON");
        }
        return e;
    }

    /** A data file read into a type (e.g. a TypeToken's type); null when it does not exist. */
    public <T> T data(String name, Type type) {
        JsonElement e = dataJson(name);
        return e == null ? null : GSON.fromJson(e, type);
    }

    /** Puts a text in place of a data file for this server (for tests that make their own input). */
    public void putData(String name, String text) {
        if (text == null) {
            dataOverrides.remove(name);
        } else {
            dataOverrides.put(name, text);
        }
    }

    /** GET files/NAME: a file from the data folder's files/ folder. */
    private Object serveFile(Request request) throws IOException {
        String path = request.matchedPath();
        String name = path.substring(path.indexOf("files/") + "files/".length());
        Path p = dataFile("files/" + name);
        if (!p.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(p)) {
            return Reply.json(404, fail(404, "no file: " + name));
        }
        return Reply.bytes(200, contentType(name), Files.readAllBytes(p));
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (n.endsWith(".css")) return "text/css; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ tokens

    /** The token a request carries: the "token" header, else a "token" parameter. */
    public static String tokenOf(Request request) {
        String t = request.header("token");
        if (t == null || t.isEmpty()) {
            t = request.param("token");
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /** True when the request carries a token that config/init issued. */
    public boolean hasValidToken(Request request) {
        String t = tokenOf(request);
        return t != null && store.set(Store.TOKENS).contains(t);
    }

    // ------------------------------------------------------------------ request and reply

    /** One request: method, path, query, headers, body (JSON or form-urlencoded). */
    public static final class Request {
        private final String method;
        private final String path;
        private final String matchedPath;
        private final Map<String, String> query;
        private final Headers headers;
        private final byte[] body;
        private Map<String, String> form;
        private JsonElement json;
        private boolean jsonRead;

        Request(String method, String path, String matchedPath, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.matchedPath = matchedPath == null ? path : matchedPath;
            this.query = decodeForm(rawQuery);
            this.headers = headers;
            this.body = body == null ? new byte[0] : body;
        }

        public String method() {
            return method;
        }

        /** The path as sent, without the leading slash (it may carry a prefix such as "api/"). */
        public String path() {
            return path;
        }

        /** The path with the prefix dropped, as the endpoint was registered ("config/init"). */
        public String matchedPath() {
            return matchedPath;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String contentType() {
            String ct = header("Content-Type");
            return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        }

        public Map<String, String> query() {
            return query;
        }

        public String query(String name) {
            return query.get(name);
        }

        public byte[] body() {
            return body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public boolean isForm() {
            return contentType().startsWith("application/x-www-form-urlencoded");
        }

        /** The body's fields when it is form-urlencoded; empty otherwise. */
        public synchronized Map<String, String> form() {
            if (form == null) {
                form = isForm() ? decodeForm(bodyText()) : Collections.emptyMap();
            }
            return form;
        }

        /** The body parsed as JSON; null when it is empty or not JSON. */
        public synchronized JsonElement json() {
            if (!jsonRead) {
                json = isForm() ? null : parseJson(bodyText());
                jsonRead = true;
            }
            return json;
        }

        /** The body as a JSON object; an empty object when it is not one. */
        public JsonObject jsonObject() {
            JsonElement e = json();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The body read into a type; null when it is not JSON. */
        public <T> T body(Type type) {
            JsonElement e = json();
            return e == null ? null : GSON.fromJson(e, type);
        }

        /** A parameter from the query, the form body, or the JSON body's top level, in that order. */
        public String param(String name) {
            String v = query.get(name);
            if (v == null) {
                v = form().get(name);
            }
            if (v == null) {
                JsonElement e = json();
                if (e != null && e.isJsonObject()) {
                    v = string(e.getAsJsonObject(), name);
                }
            }
            return v;
        }

        static Map<String, String> decodeForm(String text) {
            Map<String, String> m = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return m;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }
    }

    /** A reply: status, content type, bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(toJson(value)).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        public static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ store

    /**
     * What the app sends, kept in memory for the server's lifetime: named lists, maps and sets
     * that parts create on first use, and a counter for new ids.
     */
    public static final class Store {
        /** The set of tokens config/init issued. */
        public static final String TOKENS = "tokens";
        /** token -> the device's init request (label, userId, clientId, ...). */
        public static final String SESSIONS = "sessions";

        private final Map<String, Object> items = new ConcurrentHashMap<>();
        private final AtomicLong ids = new AtomicLong(1000);

        @SuppressWarnings("unchecked")
        public <T> T get(String name, Supplier<T> create) {
            return (T) items.computeIfAbsent(name, k -> create.get());
        }

        public <T> List<T> list(String name) {
            return get(name, () -> Collections.synchronizedList(new ArrayList<T>()));
        }

        public <K, V> Map<K, V> map(String name) {
            return get(name, () -> Collections.synchronizedMap(new LinkedHashMap<K, V>()));
        }

        public <T> Set<T> set(String name) {
            return get(name, () -> Collections.synchronizedSet(new LinkedHashSet<T>()));
        }

        /** A new id, unique for this server. */
        public long nextId() {
            return ids.incrementAndGet();
        }

        public void clear() {
            items.clear();
        }
    }
}
