/*
 * Replacement of the app's back end, for running and testing the app on this machine (the real
 * service cannot be had). Plain JDK HTTP server on 127.0.0.1 plus Gson: REST routes of AllsetApi
 * (at / and at /api/), the menu service's smart categories, the two GraphQL queries (/graphql),
 * Stripe's token call (/v1/tokens) and placeholder images (/media/). State lives in memory;
 * restaurants and menus come from catalog.json beside this class. Nothing is sent or charged:
 * phone codes are printed to the log.
 */
package com.zenvara.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** GraphQL answers keep null fields, as GraphQL servers do. */
    private static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, StubServer> RUNNING = new ConcurrentHashMap<>();

    final String base;
    final Catalog catalog;
    final Accounts accounts;
    final Orders orders;
    final PubNub pubnub;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>(), paramRoutes = new ArrayList<>();

    /** Starts a server with fresh state on a free loopback port and returns its base URL, ending in "/". */
    public static String start() throws IOException {
        return start(0);
    }

    /** Same as start(), on the given port (0 = a free one). */
    public static String start(int port) throws IOException {
        StubServer server = new StubServer(port);
        RUNNING.put(server.base, server);
        return server.base;
    }

    /** Stops the server that start() returned this base URL for. */
    public static void stop(String baseUrl) {
        StubServer server = RUNNING.remove(baseUrl);
        if (server != null) server.http.stop(0);
    }

    /** The phone code last sent to this phone by the server at baseUrl (what its log shows), or null; for tests that sign in. */
    public static String phoneCode(String baseUrl, String phone) {
        StubServer server = RUNNING.get(baseUrl);
        if (server == null) return null;
        synchronized (server) {
            return server.accounts.phoneCode(phone);
        }
    }

    /** Lets seconds pass for the orders of the server at baseUrl (their status moves on, e.g. to served); for tests of past orders. */
    public static void passTime(String baseUrl, long seconds) {
        StubServer server = RUNNING.get(baseUrl);
        if (server == null) return;
        synchronized (server) {
            server.orders.passTime(seconds);
        }
    }

    /** The password reset link last sent to this e-mail by the server at baseUrl (what its log shows), or null. */
    public static String resetLink(String baseUrl, String email) {
        StubServer server = RUNNING.get(baseUrl);
        if (server == null) return null;
        synchronized (server) {
            return server.accounts.resetLink(email);
        }
    }

    /** Sets the oldest app version that version/v5/ calls supported (catalog.json's version.oldest_supported). */
    public static void setOldestSupported(String baseUrl, String version) {
        StubServer server = RUNNING.get(baseUrl);
        synchronized (server) {
            server.catalog.data.getAsJsonObject("version").addProperty("oldest_supported", version);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(url);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalog = new Catalog(this);
        accounts = new Accounts(this);
        orders = new Orders(this);
        pubnub = new PubNub(this);
        accounts.routes(this);
        catalog.routes(this);
        orders.routes(this);
        new Braintree(this).routes(this);
        pubnub.routes(this);
        route("POST", "graphql", r -> new GraphQL(catalog).execute(r));
        route("GET", "graphql", r -> new GraphQL(catalog).execute(r));
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(t -> { // a thread per call: PubNub's long polls hold theirs
            Thread thread = new Thread(t, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        log("listening on " + base);
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) { }

    /** Path like "user/v5/{id}/"; the trailing slash is optional on the wire. Routes without parameters match first. */
    void route(String method, String path, Handler handler) {
        String regex = path.replaceAll("\\{[^/]+}", "([^/]+)").replaceAll("/$", "");
        (path.contains("{") ? paramRoutes : routes).add(new Route(method, Pattern.compile("/" + regex + "/?"), handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        Req r = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/")) {
                byte[] image = accounts.picture(path);
                out = image != null ? image : Media.png(path + "?" + ex.getRequestURI().getRawQuery());
                type = image != null ? "image/jpeg" : "image/png";
            } else {
                r = new Req(this, ex);
                Object result = dispatch(r);
                out = (path.endsWith("graphql") ? GSON_NULLS : GSON).toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.http;
            JsonObject error = new JsonObject();
            error.addProperty(e.field, e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            out = GSON.toJson(obj("http", e.http, "code", e.code, "type", e.type, "errors", errors)).getBytes(StandardCharsets.UTF_8);
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + e.http + " " + e.code + " " + e.getMessage()
                    + (e.code == 10000 && r != null ? " body=" + r.rawText() : ""));
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(obj("http", 500, "code", 10500, "errors", List.of(Map.of("server", String.valueOf(e))))).getBytes(StandardCharsets.UTF_8);
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 500 " + e);
            e.printStackTrace();
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String path = r.path.replaceFirst("^/(api|menu)(?=/)", "");
        boolean pathKnown = false;
        List<Route> all = new ArrayList<>(routes);
        all.addAll(paramRoutes);
        for (Route route : all) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.params = new String[m.groupCount()];
            for (int i = 0; i < r.params.length; i++) r.params[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            synchronized (this) {
                return route.handler.handle(r);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, 10000, "path", "No route " + r.method + " " + r.path);
    }

    // ---- request ----

    static final class Req {
        final StubServer server;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String contentType, authorization;
        String[] params;
        private JsonObject body;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            authorization = ex.getRequestHeaders().getFirst("Authorization");
        }

        String rawText() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The JSON body (or the form fields of a url-encoded body), never null. */
        JsonObject body() {
            if (body == null) {
                body = new JsonObject();
                if (contentType.contains("x-www-form-urlencoded")) {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(rawText(), form);
                    form.forEach(body::addProperty);
                } else if (raw.length > 0) {
                    JsonElement parsed = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(raw), StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                }
            }
            return body;
        }

        String str(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Body string that must be present and non-blank. */
        String need(String key) {
            String v = str(key);
            if (v == null || v.isBlank()) throw new ApiError(400, 10400, key, "This field is required.");
            return v.trim();
        }

        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int qi(String key, int fallback) {
            String v = q(key);
            return v == null ? fallback : Integer.parseInt(v);
        }

        boolean qb(String key) {
            return "true".equalsIgnoreCase(q(key));
        }

        /** "lat,long" query value, or null. */
        double[] point(String key) {
            String v = q(key);
            if (v == null || v.contains("null")) return null;
            String[] parts = v.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }

        int param(int i) {
            try {
                return Integer.parseInt(params[i]);
            } catch (NumberFormatException e) {
                throw new ApiError(404, 10404, "id", "Not found.");
            }
        }

        /** The signed-in user or null: "Bearer base64('client ' + api_key)", or the raw key. */
        Accounts.User user() {
            if (authorization == null || authorization.isBlank()) return null;
            String token = authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
            String key = token;
            try {
                String decoded = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
                if (decoded.startsWith("client ")) key = decoded.substring(7);
            } catch (IllegalArgumentException ignored) {
                // not base64: a raw key
            }
            return server.accounts.byKey(key);
        }

        Accounts.User auth() {
            Accounts.User user = user();
            if (user == null) throw new ApiError(401, 10401, "auth", "Please sign in.");
            return user;
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    // ---- responses ----

    /** An error in the shape the app parses: {http, code, type, errors:[{field: message}]}. */
    static final class ApiError extends RuntimeException {
        final int http, code;
        final String field, type;

        ApiError(int http, int code, String field, String message) {
            this(http, code, field, message, null);
        }

        ApiError(int http, int code, String field, String message, String type) {
            super(message);
            this.http = http;
            this.code = code;
            this.field = field;
            this.type = type;
        }
    }

    /** JsonObject from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            String k = (String) kv[i];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof String s) o.addProperty(k, s);
            else o.add(k, GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject data(Object value) {
        return obj("data", value == null ? new JsonObject() : value);
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(item instanceof JsonElement e ? e : GSON.toJsonTree(item));
        return a;
    }

    String media(String path) {
        return base + "media/" + path;
    }
}
