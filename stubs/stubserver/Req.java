/*
 * Plain stand-in for the app's API server: one parsed request (path after /api/, path arguments, query,
 * body, the signed-in user) as the route handlers of the stand-in server read it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method, path;
    final byte[] raw;
    final HttpExchange ex;
    String[] args = new String[0];
    /** The signed-in user (routes that need a token), else null. */
    JsonObject user;
    private final Map<String, List<String>> query = new HashMap<>();

    Req(ApiServer server, HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        try (InputStream in = ex.getRequestBody()) {
            this.raw = in.readAllBytes();
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    String arg(int i) {
        return args[i];
    }

    /** First value of a query parameter; empty counts as absent. */
    String param(String k) {
        List<String> l = query.get(k);
        return l == null || l.isEmpty() || l.get(0).trim().isEmpty() ? null : l.get(0).trim();
    }

    /** All non-empty values of a repeated query parameter (e.g. skillIds). */
    List<String> params(String k) {
        List<String> out = new ArrayList<>();
        for (String v : query.getOrDefault(k, new ArrayList<>())) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    int intParam(String k, int def) {
        String v = param(k);
        return v == null ? def : Integer.parseInt(v);
    }

    String header(String k) {
        return ex.getRequestHeaders().getFirst(k);
    }

    String text() {
        return new String(raw, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object ({} when empty); a body of another JSON kind is a parameter error. */
    JsonObject json() {
        if (raw.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(text());
        if (!e.isJsonObject()) throw ApiServer.fail(400, "请求参数错误");
        return e.getAsJsonObject();
    }

    JsonArray jsonArray() {
        if (raw.length == 0) return new JsonArray();
        JsonElement e = JsonParser.parseString(text());
        if (!e.isJsonArray()) throw ApiServer.fail(400, "请求参数错误");
        return e.getAsJsonArray();
    }

    String userId() {
        return ApiServer.str(user, "id");
    }
}
