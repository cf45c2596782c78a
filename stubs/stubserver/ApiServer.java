/*
 * Plain stand-in for the app's API server (the outside service behind BuildConfig.API_URL,
 * http://student-server.example/api/). A small in-process HTTP server on a free loopback port: its state
 * lives in memory, loaded from a seed JSON file, and every reply is computed from that state. The app
 * reaches it through the JVM proxy properties (useAsProxy), so requests arrive in absolute form and are
 * routed on the path after /api/. Media files named by the data are served under /media/ on the same host.
 * The routes live in one class per area (AccountRoutes, HomeRoutes, ...).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    public static final String HOST = "student-server.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 86_400_000L;
    /** Seed values "@d+N[ HH:mm]" (day N from today, ms), "@m+N" (now + N minutes, ms), "@t+N" ("HH:mm" today). */
    private static final Pattern REL = Pattern.compile("@([dmt])([+-]\\d+)(?: (\\d{1,2}:\\d{2}))?");

    final JsonObject db;
    final File mediaDir;
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Open (count 0) unless a test holds the media replies (holdMedia). */
    CountDownLatch mediaGate = new CountDownLatch(0);
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** Paths (after /api/) whose next request fails with a server error, set by failNext. */
    private final List<String> failing = new ArrayList<>();
    private int seq = 1000;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Session {
        final String userId, token, refresh;
        long expires, refreshExpires;

        Session(String userId, String token, String refresh) {
            this.userId = userId;
            this.token = token;
            this.refresh = refresh;
        }
    }

    /** A business failure: replied as HTTP {@code http} with {"code":code,"message":message}. */
    static final class ApiError extends RuntimeException {
        final int code, http;

        ApiError(int code, String message, int http) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }

    private ApiServer(JsonObject db, File mediaDir) throws IOException {
        this.db = db;
        this.mediaDir = mediaDir;
        for (JsonObject u : rows("users")) {
            if (u.has("password")) {
                u.addProperty("passwordHash", hash(str(u, "password")));
                u.remove("password");
            }
        }
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        ScanRoutes.register(this);
        AttendRoutes.register(this);
        ScheduleRoutes.register(this);
        ExamRoutes.register(this);
        OsceRoutes.register(this);
        ProbationRoutes.register(this);
        CourseRoutes.register(this);
        AutoStudyRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server with the state of {@code seedJson}; media files come from "mediaDir" (default: media/ beside it). */
    public static ApiServer start(File seedJson) throws IOException {
        JsonObject db;
        try (Reader in = Files.newBufferedReader(seedJson.toPath(), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        resolve(db);
        String dir = db.has("mediaDir") ? db.get("mediaDir").getAsString() : "media";
        File media = new File(dir).isAbsolute() ? new File(dir) : new File(seedJson.getAbsoluteFile().getParentFile(), dir);
        return new ApiServer(db, media);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy (used by OkHttp, HttpURLConnection, Glide, Aria) at this server. */
    public ApiServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
        return this;
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** Holds media GET replies after the first half of their body until releaseMedia, so a download can be paused midway. */
    public synchronized void holdMedia() {
        if (mediaGate.getCount() == 0) mediaGate = new CountDownLatch(1);
    }

    /** Sends the rest of the held media replies and holds no more. */
    public synchronized void releaseMedia() {
        mediaGate.countDown();
    }

    /** The absolute URL under which a media file (relative to the media dir) is served. */
    public static String mediaUrl(String name) {
        return "http://" + HOST + "/media/" + name;
    }

    /** Lets the next request to the path (after /api/, e.g. "v1/exam/list") fail with HTTP 500. */
    public synchronized void failNext(String apiPath) {
        failing.add(apiPath);
    }

    /** The last SMS code issued for a mobile (any type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** Lets every issued access token expire, so the next call that needs one gets code 700. */
    public synchronized void expireTokens() {
        for (Session s : tokens.values()) s.expires = 0;
    }

    /** The live state (seed plus everything recorded since); read it under synchronized (server). */
    public JsonObject state() {
        return db;
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(new File(args.length > 0 ? args[0] : "stubs/seed.json"));
        System.out.println("stub API server on 127.0.0.1:" + s.port()
                + "  (curl -x 127.0.0.1:" + s.port() + " http://" + HOST + "/api/v1/banner?module=home)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, path, auth, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                MediaRoutes.serve(this, ex, path.substring(7));
                return;
            }
            if (!path.startsWith("/api/")) throw new ApiError(404, "接口不存在", 404);
            Req r = new Req(this, ex, path.substring(5));
            synchronized (this) {
                if (failing.remove(r.path)) throw new ApiError(500, "服务器内部错误", 500);
                Route found = null;
                boolean pathKnown = false;
                for (Route rt : routes) {
                    Matcher m = rt.pattern.matcher(r.path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (!rt.method.equals(r.method)) continue;
                    found = rt;
                    r.args = new String[m.groupCount()];
                    for (int i = 0; i < r.args.length; i++) r.args[i] = m.group(i + 1);
                    break;
                }
                if (found == null) {
                    throw pathKnown ? new ApiError(405, "请求方法不支持", 405) : new ApiError(404, "接口不存在", 404);
                }
                if (found.auth) r.user = auth(r);
                Object data = found.handler.handle(r);
                reply = obj("code", 0, "message", "ok", "data", data);
            }
        } catch (ApiError e) {
            status = e.http;
            reply = obj("code", e.code, "message", e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            status = 400;
            reply = obj("code", 400, "message", "请求参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = obj("code", 500, "message", "服务器内部错误");
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + status + " code "
                + reply.get("code") + " " + reply.get("message"));
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    // ---------------------------------------------------------------- sessions and SMS

    private JsonObject auth(Req r) {
        String h = r.header("Authorization");
        Session s = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7).trim()) : null;
        if (s == null || s.expires < now()) throw fail(700, "登录已失效，请重新登录");
        JsonObject u = row("users", s.userId);
        if (u == null) throw fail(700, "登录已失效，请重新登录");
        return u;
    }

    Session issue(JsonObject user) {
        Session s = new Session(str(user, "id"), randomHex(), randomHex());
        s.expires = now() + (long) intOr(db, "tokenMinutes", 120) * 60_000L;
        s.refreshExpires = now() + 30 * DAY;
        tokens.put(s.token, s);
        refreshTokens.put(s.refresh, s);
        return s;
    }

    Session refresh(String refreshToken) {
        Session old = refreshTokens.remove(refreshToken);
        if (old == null || old.refreshExpires < now()) throw fail(700, "登录已失效，请重新登录");
        JsonObject u = row("users", old.userId);
        if (u == null) throw fail(700, "登录已失效，请重新登录");
        return issue(u);
    }

    void revoke(String token) {
        Session s = tokens.remove(token);
        if (s != null) refreshTokens.remove(s.refresh);
    }

    String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + type, new String[]{code, String.valueOf(now() + 5 * 60_000L)});
        lastSms.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** Checks a code for mobile and type (type null: any type); consume removes it after a match. */
    void checkSms(String mobile, String type, String code, boolean consume) {
        for (Map.Entry<String, String[]> e : new ArrayList<>(smsCodes.entrySet())) {
            if (!e.getKey().startsWith(mobile + "|") || (type != null && !e.getKey().equals(mobile + "|" + type))) continue;
            if (e.getValue()[0].equals(code)) {
                if (Long.parseLong(e.getValue()[1]) < now()) throw fail(400, "验证码已过期");
                if (consume) smsCodes.remove(e.getKey());
                return;
            }
        }
        throw fail(400, "验证码错误");
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- state helpers

    long now() {
        return System.currentTimeMillis();
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    JsonArray table(String name) {
        return list(db, name);
    }

    List<JsonObject> rows(String name) {
        return objs(table(name));
    }

    JsonObject row(String table, String id) {
        for (JsonObject o : rows(table)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = row(table, id);
        if (o == null) throw fail(404, what + "不存在");
        return o;
    }

    /** True when the row has no "userIds" list or the list names the user. */
    static boolean assigned(JsonObject o, JsonObject user) {
        return !o.has("userIds") || contains(list(o, "userIds"), str(user, "id"));
    }

    // ---------------------------------------------------------------- JSON helpers

    static ApiError fail(int code, String message) {
        return new ApiError(code, message, 200);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v != null) o.add(k, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String must(JsonObject body, String k, String message) {
        String v = str(body, k);
        if (v == null || v.trim().isEmpty()) throw fail(400, message);
        return v.trim();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        return p.isNumber() ? p.getAsNumber().longValue() : (long) Double.parseDouble(p.getAsString());
    }

    static int intOr(JsonObject o, String k, int def) {
        return o != null && o.has(k) ? (int) num(o, k) : def;
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String k) {
        return num(o, k) != 0;
    }

    /** The array under k, created (and stored) when absent. */
    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    /** The object under k, created (and stored) when absent. */
    static JsonObject child(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            o.add(k, e);
        }
        return e.getAsJsonObject();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strs(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) l.add(e.getAsString());
        return l;
    }

    static boolean contains(JsonArray a, String v) {
        return v != null && strs(a).contains(v);
    }

    /** Copies the named fields of src that are present. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** A page of rows as {pages,total,records}; page is 1-based, limit defaults to 20. */
    static JsonObject page(Req r, List<? extends JsonElement> all) {
        int limit = r.intParam("limit", 20);
        if (limit <= 0) limit = 20;
        int page = Math.max(1, r.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return obj("pages", (all.size() + limit - 1) / limit, "total", all.size(), "records", arr(all.subList(from, to)));
    }

    // ---------------------------------------------------------------- time helpers

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static long dayStart(long t) {
        return Instant.ofEpochMilli(t).atZone(zone()).toLocalDate().atStartOfDay(zone()).toInstant().toEpochMilli();
    }

    static String fmt(long t, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(t).atZone(zone()));
    }

    /** "yyyy-MM-dd" to the ms of that day's start. */
    static long parseDay(String date) {
        try {
            return LocalDate.parse(date.trim()).atStartOfDay(zone()).toInstant().toEpochMilli();
        } catch (Exception e) {
            throw fail(400, "日期格式错误");
        }
    }

    /** "HH:mm[:ss]" to ms after midnight. */
    static long timeOfDay(String hm) {
        if (hm == null || hm.isEmpty()) return 0;
        String[] p = hm.split(":");
        return (Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1])) * 60_000L;
    }

    static String week(long t) {
        return "星期" + "一二三四五六日".charAt(Instant.ofEpochMilli(t).atZone(zone()).getDayOfWeek().getValue() - 1);
    }

    private static void resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = relative(en.getValue());
                if (v != null) en.setValue(v);
                else resolve(en.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = relative(a.get(i));
                if (v != null) a.set(i, v);
                else resolve(a.get(i));
            }
        }
    }

    private static JsonElement relative(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = REL.matcher(e.getAsString());
        if (!m.matches()) return null;
        int n = Integer.parseInt(m.group(2).replace("+", ""));
        switch (m.group(1)) {
            case "d":
                LocalTime t = m.group(3) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(3).length() == 4 ? "0" + m.group(3) : m.group(3));
                return new JsonPrimitive(LocalDate.now().plusDays(n).atTime(t).atZone(zone()).toInstant().toEpochMilli());
            case "m":
                return new JsonPrimitive(System.currentTimeMillis() + n * 60_000L);
            default:
                LocalTime now = LocalTime.now();
                int min = Math.max(0, Math.min(23 * 60 + 59, now.getHour() * 60 + now.getMinute() + n));
                return new JsonPrimitive(String.format("%02d:%02d", min / 60, min % 60));
        }
    }
}
