package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST backend (the three services behind ApiClientFactory: pharmaws, dms and examws), which
 * cannot be had here. A small HTTP server on 127.0.0.1 (a free port chosen at start) that does the real work on what
 * the app posts: it keeps records per collection (seeded from stubs/server/seed/), lists them with the posted criteria
 * and paging, returns details by id, and applies add, edit, approve/disapprove to the stored record. Endpoints that
 * are more than that (summaries, counts, the sign-in token) are registered as routes by {@link Routes}.
 * JSON names are as the app's Gson reads them: UpperCamelCase for pharmaws and examws, as written for dms.
 */
public final class Backend {

    /** One service: its records per collection. */
    public static final class Store {
        public final String name;
        final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
        final Map<String, Long> nextIds = new HashMap<>();

        Store(String name) { this.name = name; }

        /** The records of a collection (created empty on first use). */
        public synchronized List<JsonObject> records(String collection) {
            return collections.computeIfAbsent(collection.toLowerCase(), k -> new ArrayList<>());
        }

        public synchronized JsonObject find(String collection, long id) {
            for (JsonObject r : records(collection)) {
                if (id == Json.getLong(r, "id", Long.MIN_VALUE)) return r;
            }
            return null;
        }

        /** Stores a new record under a fresh id and returns the id. */
        public synchronized long add(String collection, JsonObject record) {
            long id = nextIds.getOrDefault(collection.toLowerCase(), 1000L);
            for (JsonObject r : records(collection)) id = Math.max(id, Json.getLong(r, "id", 0) + 1);
            nextIds.put(collection.toLowerCase(), id + 1);
            Json.put(record, "id", new JsonPrimitive(id), this);
            records(collection).add(record);
            return id;
        }

        /** Upper camel case keys for pharmaws/examws, lower camel case for dms. */
        public String key(String name) {
            return "dms".equals(this.name) ? Character.toLowerCase(name.charAt(0)) + name.substring(1)
                    : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }

    /** A request as a route sees it. */
    public static final class Request {
        public final String method;
        public final Store store;
        /** Path below the service, e.g. "doctor/list" or "payment/12". */
        public final String path;
        public final String[] segments;
        public final Map<String, String> query;
        public final JsonElement body;
        public final Map<String, List<String>> headers;
        /** The store that holds the users (pharmaws), whatever the service asked. */
        public final Store users;

        Request(String method, Store store, String path, Map<String, String> query, JsonElement body,
                Map<String, List<String>> headers, Store users) {
            this.method = method;
            this.store = store;
            this.users = users;
            this.path = path;
            this.segments = path.split("/");
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /**
         * The signed-in user: the one named by the bearer token the app sends ("token-" and the user's id, in the
         * Authorization header or the access_token query); 401 without a valid one.
         */
        public JsonObject user() {
            String auth = null;
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if (h.getKey() != null && h.getKey().equalsIgnoreCase("Authorization") && !h.getValue().isEmpty()) {
                    auth = h.getValue().get(0);
                }
            }
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : query.get("access_token");
            JsonObject user = token != null && token.matches("token-\\d+")
                    ? users.find("user", Long.parseLong(token.substring(6))) : null;
            if (user == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_token");
                throw new Status(401, error);
            }
            return user;
        }

        /** The signed-in user's id (see user()). */
        public long userId() {
            return Json.getLong(user(), "Id", 0);
        }
    }

    /** Answers one request; returns the JSON to send, or null when it does not handle the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A status other than 200, with its body. */
    public static final class Status extends RuntimeException {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            super("HTTP " + code);
            this.code = code;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    final Map<String, Store> stores = new LinkedHashMap<>();
    private final List<String[]> routeKeys = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    /** Requests seen, "METHOD service/path", newest last. */
    public final List<String> log = new ArrayList<>();
    /** Requests being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private Backend() throws IOException {
        for (String s : new String[] {"pharmaws", "dms", "examws"}) stores.put(s, new Store(s));
        Seed.load(this);
        Routes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scheme, host and port, the value of the app's backend.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store(String service) {
        return stores.get(service);
    }

    /**
     * Registers a route for a method and a path pattern below a service ("*" for any service); a pattern segment
     * "{}" matches any one segment, a trailing "**" any rest.
     */
    public void route(String method, String service, String pattern, Route route) {
        routeKeys.add(new String[] {method, service, pattern});
        routes.add(route);
    }

    private static boolean matches(String pattern, String path) {
        String[] p = pattern.split("/"), s = path.split("/");
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("**")) return true;
            if (i >= s.length) return false;
            if (!p[i].equals("{}") && !p[i].equalsIgnoreCase(s[i])) return false;
        }
        return p.length == s.length;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            URI uri = ex.getRequestURI();
            String full = uri.getPath().replaceAll("^/+", "");
            int slash = full.indexOf('/');
            String service = slash < 0 ? full : full.substring(0, slash);
            String path = slash < 0 ? "" : full.substring(slash + 1);
            Store store = stores.get(service);
            if (store == null) throw new Status(404, Json.error("no service " + service));
            Map<String, String> query = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                for (String kv : uri.getRawQuery().split("&")) {
                    int eq = kv.indexOf('=');
                    query.put(java.net.URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            JsonElement body = null;
            try (InputStream in = ex.getRequestBody()) {
                byte[] bytes = in.readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (bytes.length > 0 && (type == null || type.contains("json"))) {
                    body = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(bytes),
                            StandardCharsets.UTF_8));
                } else if (bytes.length > 0) {
                    body = new JsonPrimitive(new String(bytes, StandardCharsets.ISO_8859_1));
                }
            }
            Request req = new Request(ex.getRequestMethod(), store, path, query, body, ex.getRequestHeaders(),
                    stores.get("pharmaws"));
            synchronized (log) {
                log.add(req.method + " " + service + "/" + path);
            }
            answer = null;
            synchronized (this) {
                for (int i = 0; i < routes.size() && answer == null; i++) {
                    String[] k = routeKeys.get(i);
                    if (k[0].equals(req.method) && (k[1].equals("*") || k[1].equals(service)) && matches(k[2], path)) {
                        answer = routes.get(i).handle(req);
                    }
                }
                if (answer == null) answer = Crud.handle(req);
            }
            if (answer == null) throw new Status(404, Json.error("no endpoint " + req.method + " " + path));
        } catch (Status s) {
            code = s.code;
            answer = s.body;
        } catch (Exception e) {
            code = 500;
            answer = Json.error(String.valueOf(e));
            e.printStackTrace();
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** For the start command: serves until the process ends. */
    public static void main(String[] args) throws Exception {
        Backend b = start();
        System.out.println("backend.url=" + b.url());
        Thread.currentThread().join();
    }

    static JsonElement nullSafe(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
