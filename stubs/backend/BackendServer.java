package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend servers: one in-process HTTP server on 127.0.0.1 that answers the app's
 * Retrofit services from a small data set of its own and state kept in memory. Each backend host of the app
 * gets a path prefix of its own (http://127.0.0.1:PORT/<host-key>/), and each service area answers under its
 * prefix (one file per area). The app reaches it through its own host setting, the "debug_host" store that
 * {@code HostConfig.configHosts} writes.
 */
public final class BackendServer {

    /** An area answers the requests under one path prefix; null when it has no such endpoint. */
    public interface Area {
        MockResponse answer(String path, RecordedRequest request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Areas by host key (several areas may share one host), and all areas in registration order. */
    private static final Map<String, java.util.List<Area>> AREAS = new LinkedHashMap<>();
    private static final java.util.List<Area> ALL = new java.util.ArrayList<>();
    private static MockWebServer server;

    private BackendServer() {
    }

    public static synchronized void register(String prefix, Area area) {
        AREAS.computeIfAbsent(prefix, k -> new java.util.ArrayList<>()).add(area);
        if (!ALL.contains(area)) {
            ALL.add(area);
        }
    }

    /**
     * The areas of the host key first; then every area, for paths the app resolves at the host root
     * (Retrofit paths starting with "/", download and image links) or a service reaching another host.
     */
    static MockResponse route(String path, RecordedRequest request) throws Exception {
        String[] parts = path.substring(1).split("/", 2);
        java.util.List<Area> own = AREAS.get(parts[0]);
        String rest = own != null ? (parts.length > 1 ? parts[1] : "") : path.substring(1);
        java.util.List<Area> order = new java.util.ArrayList<>();
        if (own != null) {
            order.addAll(own);
        }
        for (Area area : ALL) {
            if (!order.contains(area)) {
                order.add(area);
            }
        }
        for (Area area : order) {
            MockResponse response = area.answer(rest, request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:4711/ */
    public static synchronized String start() {
        if (server == null) {
            Areas.registerAll();
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestUrl().encodedPath();
                    try {
                        MockResponse response = route(path, request);
                        return response != null ? response : new MockResponse().setResponseCode(404)
                                .setBody("{\"code\":404,\"message\":\"no such endpoint: " + path + "\"}");
                    } catch (Exception e) {
                        return error(500, String.valueOf(e)).setResponseCode(500);
                    }
                }
            });
            try {
                server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The base URL of one host key's area. */
    public static String host(String prefix) {
        return start() + prefix + "/";
    }

    /**
     * The usual envelope: {"code":200,"msg":"成功","message":"成功","data":...}. 200 is a success for the
     * app's ApiResponse converter (0 or 200), the cloud NetResponse and the cloud-disk LDResult (succeedCode 200).
     */
    public static MockResponse ok(Object data) {
        return ok(data, "成功");
    }

    /** The usual envelope with the message of an answer whose message the app shows (e.g. 领取成功). */
    public static MockResponse ok(Object data, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("msg", message);
        body.put("message", message);
        body.put("data", data);
        return json(body);
    }

    public static MockResponse error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", message);
        body.put("message", message);
        body.put("data", null);
        return json(body);
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    /** A query, form or JSON-body parameter of the request, or null. */
    public static String param(RecordedRequest request, String name) {
        String value = request.getRequestUrl().queryParameter(name);
        if (value != null || request.getBodySize() <= 0) {
            return value;
        }
        com.google.gson.JsonElement json = body(request);
        if (json != null && json.isJsonObject()) {
            com.google.gson.JsonElement field = json.getAsJsonObject().get(name);
            if (field == null || field.isJsonNull()) {
                return null;
            }
            return field.isJsonPrimitive() ? field.getAsString() : field.toString();
        }
        String text = request.getBody().clone().readUtf8();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }

    /** All values of a repeated query parameter (e.g. type=2&type=3). */
    public static java.util.List<String> params(RecordedRequest request, String name) {
        return request.getRequestUrl().queryParameterValues(name);
    }

    public static String param(RecordedRequest request, String name, String fallback) {
        String value = param(request, name);
        return value == null ? fallback : value;
    }

    public static int intParam(RecordedRequest request, String name, int fallback) {
        String value = param(request, name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The request body as JSON (object or array), or null when it is not JSON. */
    public static com.google.gson.JsonElement body(RecordedRequest request) {
        if (request.getBodySize() <= 0) {
            return null;
        }
        String text = request.getBody().clone().readUtf8().trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            return null;
        }
        try {
            return com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static com.google.gson.JsonObject bodyObject(RecordedRequest request) {
        com.google.gson.JsonElement json = body(request);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new com.google.gson.JsonObject();
    }

    public static com.google.gson.JsonArray bodyArray(RecordedRequest request) {
        com.google.gson.JsonElement json = body(request);
        return json != null && json.isJsonArray() ? json.getAsJsonArray() : new com.google.gson.JsonArray();
    }

    /** The signed-in user the request is for: the uid header (UserInterceptor) or a uid/userId parameter. */
    public static String uid(RecordedRequest request) {
        String uid = request.getHeader("uid");
        if (uid == null || uid.isEmpty()) {
            uid = param(request, "uid");
        }
        if (uid == null || uid.isEmpty()) {
            uid = param(request, "userId");
        }
        return uid == null || uid.isEmpty() ? "guest" : uid;
    }

    /** The items of one page; current counts from 1 (0 is read as 1). */
    public static <T> java.util.List<T> slice(java.util.List<T> all, int current, int size) {
        if (size <= 0) {
            size = 10;
        }
        int from = Math.max(0, (Math.max(current, 1) - 1) * size);
        if (from >= all.size()) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A MyBatis-Plus style page: {records, total, size, current, pages, ...}. */
    public static Map<String, Object> pageOf(java.util.List<?> all, int current, int size) {
        if (size <= 0) {
            size = 10;
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", slice(all, current, size));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", Math.max(current, 1));
        page.put("pages", (all.size() + size - 1) / size);
        page.put("orders", new java.util.ArrayList<>());
        page.put("hitCount", false);
        page.put("optimizeCountSql", true);
        page.put("searchCount", true);
        return page;
    }

    /** Root URL of this server (icons and downloads point here). */
    public static String base() {
        return start();
    }

    /** A map literal: map("a", 1, "b", 2). */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }
}
