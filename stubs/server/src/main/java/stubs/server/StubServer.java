// A stand-in of the app's server for local runs and tests (not the real service). It answers every
// path of the app's ApiService (form-encoded POSTs, JSON envelope of BaseResponse) and serves the
// login page. Seed data: settings.properties, config.json, popups.json, notifications.json,
// users.json in its data dir; what changes is kept in state.json beside them.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    public static final int SESSION_EXPIRED = 99;
    public static final int BAD_REQUEST = 1;
    static final int PAGE_SIZE = 10;
    static final int DAYS_ON_HOME = 14;
    static final String[] SEED_FILES = {"settings.properties", "config.json", "popups.json", "notifications.json", "users.json"};

    /** What the server changes, written to state.json after each change. Keys are user ids as text. */
    static final class State {
        Map<String, JsonObject> users = new LinkedHashMap<>();        // user id -> UserResponse fields
        Map<String, List<JsonObject>> history = new HashMap<>();      // user id -> MyPointResponse entries, oldest first
        List<JsonObject> notifications = new ArrayList<>();           // NotificationListResponse fields without `read`
        Map<String, Set<Integer>> read = new HashMap<>();             // user id -> read notification ids
        Map<String, String> codes = new HashMap<>();                  // login code -> user id (single use)
        Map<String, Session> sessions = new HashMap<>();              // access token -> session
        Map<String, String> refreshTokens = new HashMap<>();          // refresh token -> user id
        Map<String, Map<String, Day>> days = new HashMap<>();         // user id -> local midnight (epoch s) -> day
        Map<String, String> pushTokens = new LinkedHashMap<>();       // device_id -> push token
        Map<String, String> googleIds = new HashMap<>();              // google id -> user id
        Map<String, String> stepSensors = new HashMap<>();            // user id -> step_sensor of the last login
        List<JsonObject> surveys = new ArrayList<>();                 // user_id, rating, feedback, created_at
        long nextId = 1;
    }

    static final class Session { String user; long expiry; }

    static final class Day {
        long id; int points; long created_at; long updated_at;
        TreeMap<Long, Hour> hours = new TreeMap<>();                  // start_time -> hour
        int steps() { return hours.values().stream().mapToInt(h -> h.step).sum(); }
    }

    static final class Hour { Float distance; long start_time; int step; }

    /** A failure answered in the envelope (HTTP 200, success false). */
    @SuppressWarnings("serial")
    static final class ApiError extends RuntimeException {
        final int code; final JsonObject fields;
        ApiError(int code, String message, JsonObject fields) { super(message); this.code = code; this.fields = fields; }
    }

    /** One request: its form and query fields, the caller's language, and the base URL it used. */
    static final class Req {
        final Map<String, String> f; final String lang; final String base;
        JsonObject user; // the signed-in user, once checked
        Req(Map<String, String> f, String base) { this.f = f; this.lang = "tc".equals(f.get("language")) ? "tc" : "en"; this.base = base; }
        String t(String en, String tc) { return "tc".equals(lang) ? tc : en; }
        String need(String name) {
            String v = f.get(name);
            if (v == null || v.isEmpty()) {
                JsonObject fields = new JsonObject();
                JsonArray msgs = new JsonArray();
                msgs.add(t("required", "必須填寫"));
                fields.add(name, msgs);
                throw new ApiError(BAD_REQUEST, t("Missing field: ", "缺少欄位：") + name, fields);
            }
            return v;
        }
    }

    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final Path dataDir;
    private final int requestedPort;
    private final byte[] syncKey;
    private final Map<String, Failure> failNext = new HashMap<>();
    private State state;
    private HttpServer server;
    private ExecutorService executor;

    private record Failure(int code, String message) {}

    public StubServer(int port, Path dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
        this.syncKey = hex(settings(dataDir).getProperty("sync_key", "").trim());
        this.state = loadState();
    }

    public static void main(String[] args) throws IOException {
        Path dir = args.length > 0 ? Paths.get(args[0])
                : Files.isDirectory(Paths.get("stubs/server/data")) ? Paths.get("stubs/server/data") : Paths.get("data");
        int port = Integer.parseInt(settings(dir).getProperty("port", "8089").trim());
        StubServer s = new StubServer(port, dir);
        s.start();
        System.out.println("Stub server on " + s.baseUrl() + " (data " + dir.toAbsolutePath() + "); login page " + s.baseUrl() + "login");
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** The port it listens on (the one asked for, or the one given for port 0). */
    public int port() { return server != null ? server.getAddress().getPort() : requestedPort; }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    // ---- helpers for tests -------------------------------------------------------------------

    /** What the login page's form submit does: a single-use code for login/login_club. */
    public synchronized String issueLoginCode(String memberId) {
        JsonObject user = userByMember(memberId);
        if (user == null) throw new IllegalArgumentException("unknown member " + memberId);
        String code = token(12);
        state.codes.put(code, id(user));
        save();
        return code;
    }

    /** Every access token issued so far is expired: calls with one get error 99. */
    public synchronized void expireAccessTokens() {
        long past = now() - 1;
        state.sessions.values().forEach(s -> s.expiry = past);
        save();
    }

    /** The next call to this path (e.g. "user/sync_hours") fails with this code and message. */
    public synchronized void failNext(String path, int errorCode, String message) {
        failNext.put(path, new Failure(errorCode, message));
    }

    public synchronized int unreadCount(String memberId) { return unread(id(member(memberId))); }

    /** Adds a notification (newest) and returns its id. */
    public synchronized int addNotification(String title, String description, String actionValue) {
        JsonObject n = new JsonObject();
        int id = state.notifications.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1;
        n.addProperty("id", id);
        n.addProperty("title", title);
        n.addProperty("description", description);
        n.addProperty("image", "");
        n.addProperty("action_value", actionValue);
        n.addProperty("created_at", now());
        state.notifications.add(n);
        save();
        return id;
    }

    public synchronized int points(String memberId) { return member(memberId).get("points").getAsInt(); }

    /** The steps stored for that member on that local day (0 if none). */
    public synchronized int daySteps(String memberId, LocalDate day) {
        Day d = state.days.getOrDefault(id(member(memberId)), Map.of()).get(String.valueOf(midnight(day)));
        return d == null ? 0 : d.steps();
    }

    /** The point entries of that member, newest first, as user/history sends them. */
    public synchronized List<JsonObject> history(String memberId) { return historyOf(id(member(memberId))); }

    /** device_id -> push token, as device/token stored them. */
    public synchronized Map<String, String> pushTokens() { return new LinkedHashMap<>(state.pushTokens); }

    /** The surveys user/survey stored (user_id, rating, feedback, created_at), oldest first. */
    public synchronized List<JsonObject> surveys() { return new ArrayList<>(state.surveys); }

    /** Binds a Google account id to a member, as login/check_google_id does for its caller. */
    public synchronized void bindGoogleId(String googleId, String memberId) { bindGoogle(googleId, id(member(memberId))); save(); }

    public synchronized String stepSensor(String memberId) { return state.stepSensors.get(id(member(memberId))); }

    /** Copies the seed files (not state.json) of seedDir into a new temporary dir, for a fresh run. */
    public static Path freshCopy(Path seedDir) throws IOException {
        Path dir = Files.createTempDirectory("stub-server");
        for (String name : SEED_FILES) Files.copy(seedDir.resolve(name), dir.resolve(name));
        return dir;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            try (InputStream in = ex.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(form, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/");
            switch (path) {
                case "login" -> send(ex, 200, "text/html", loginPage(req, null));
                case "login/submit" -> loginSubmit(ex, req);
                case "auth/callback" -> send(ex, 200, "text/html", html(req.t("Signing in", "正在登入"),
                        "<p>" + req.t("Signing you in…", "正在登入…") + "</p>"));
                default -> {
                    if (path.startsWith("page/")) {
                        String name = esc(path.substring(5));
                        send(ex, 200, "text/html", html(name, "<p>" + name + "</p>"));
                    } else {
                        api(ex, path, req);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void api(HttpExchange ex, String path, Req req) throws IOException {
        JsonObject env = new JsonObject();
        int status = 200;
        synchronized (this) {
            try {
                Failure fail = failNext.remove(path);
                if (fail != null) throw new ApiError(fail.code, fail.message, null);
                JsonElement data = switch (path) {
                    case "config/config" -> { optionalSession(req); yield localize(readJson("config.json"), req); }
                    case "login/login_url" -> obj("url", req.base + "login?lang=" + req.lang);
                    case "login/login_club" -> loginClub(req, env);
                    case "user/new_access_token" -> refresh(req, env);
                    case "login/check_google_id" -> checkGoogleId(session(req), req);
                    case "user/sync_hours" -> syncHours(session(req), req);
                    case "home/home" -> home(session(req));
                    case "user/history" -> page(historyOf(id(session(req))), req);
                    case "user/popup" -> { session(req); yield localize(readJson("popups.json"), req); }
                    case "notification/list" -> notifications(session(req), req);
                    case "notification/read" -> readNotification(session(req), req);
                    case "device/setting" -> setting(session(req), req);
                    case "device/token" -> pushToken(req);
                    case "user/survey" -> survey(session(req), req);
                    default -> null;
                };
                if (data == null) {
                    status = 404;
                    throw new ApiError(404, req.t("Not found: ", "找不到：") + path, null);
                }
                env.addProperty("success", true);
                if (req.user != null && !env.has("user")) env.add("user", req.user.deepCopy());
                env.add("data", data);
            } catch (ApiError e) {
                env = new JsonObject();
                env.addProperty("success", false);
                env.addProperty("error_code", e.code);
                env.addProperty("error_message", e.getMessage());
                if (e.fields != null) env.add("error_fields", e.fields);
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    // ---- login page --------------------------------------------------------------------------

    private String loginPage(Req req, String error) {
        String lang = "tc".equals(req.f.get("lang")) ? "tc" : req.lang;
        Req r = new Req(Map.of("language", lang), req.base);
        return html(r.t("Member login", "會員登入"),
                (error == null ? "" : "<p style=\"color:#c00\">" + esc(error) + "</p>")
                + "<form method=\"get\" action=\"/login/submit\">"
                + "<input type=\"hidden\" name=\"lang\" value=\"" + lang + "\">"
                + "<label>" + r.t("Member ID", "會員編號") + " <input name=\"member_id\" id=\"member_id\"></label> "
                + "<button type=\"submit\">" + r.t("Log in", "登入") + "</button></form>");
    }

    private void loginSubmit(HttpExchange ex, Req req) throws IOException {
        String member = req.f.getOrDefault("member_id", "").trim();
        String code;
        synchronized (this) {
            code = userByMember(member) == null ? null : issueLoginCode(member);
        }
        if (code == null) {
            Req r = new Req(Map.of("language", "tc".equals(req.f.get("lang")) ? "tc" : "en"), req.base);
            send(ex, 200, "text/html", loginPage(r, r.t("Unknown member ID.", "找不到此會員編號。")));
            return;
        }
        ex.getResponseHeaders().set("Location", req.base + "auth/callback?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8));
        ex.sendResponseHeaders(302, -1);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- sessions ----------------------------------------------------------------------------

    /** The caller's user; a missing, unknown or expired access_token is error 99. */
    private JsonObject session(Req req) {
        Session s = state.sessions.get(req.f.getOrDefault("access_token", ""));
        if (s == null || s.expiry <= now() || !state.users.containsKey(s.user)) {
            throw new ApiError(SESSION_EXPIRED, req.t("Your session has expired. Please log in again.", "登入已逾時，請重新登入。"), null);
        }
        return req.user = state.users.get(s.user);
    }

    /** A call open to all, where an access_token that is sent must still be valid. */
    private void optionalSession(Req req) {
        if (req.f.containsKey("access_token")) session(req);
    }

    /** Issues a new access token (valid for an hour) and puts tokens and user in the envelope. */
    private JsonObject issueTokens(String userId, String refreshToken, JsonObject env) {
        Session s = new Session();
        s.user = userId;
        s.expiry = now() + 3600;
        String access = token(32);
        state.sessions.put(access, s);
        state.refreshTokens.put(refreshToken, userId);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("api_token", access);
        tokens.addProperty("access_token_expiry_at", String.valueOf(s.expiry));
        tokens.addProperty("refresh_token", refreshToken);
        tokens.entrySet().forEach(e -> env.add(e.getKey(), e.getValue()));
        env.add("user", state.users.get(userId).deepCopy());
        return tokens;
    }

    private JsonElement loginClub(Req req, JsonObject env) {
        String userId = state.codes.remove(req.f.getOrDefault("code", ""));
        if (userId == null || !state.users.containsKey(userId)) {
            throw new ApiError(BAD_REQUEST, req.t("This login code is invalid or has been used.", "登入碼無效或已使用。"), null);
        }
        JsonObject user = state.users.get(userId);
        user.addProperty("last_club_login", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(java.time.LocalDateTime.now(zone)));
        user.addProperty("last_device", req.f.getOrDefault("device_id", ""));
        user.addProperty("last_device_type", req.f.getOrDefault("device_type", ""));
        if (req.f.containsKey("step_sensor")) state.stepSensors.put(userId, req.f.get("step_sensor"));
        issueTokens(userId, token(32), env);
        save();
        return new JsonObject();
    }

    private JsonElement refresh(Req req, JsonObject env) {
        String refreshToken = req.f.getOrDefault("refresh_token", "");
        String userId = state.refreshTokens.get(refreshToken);
        if (userId == null || !state.users.containsKey(userId)) {
            throw new ApiError(SESSION_EXPIRED, req.t("Your session has expired. Please log in again.", "登入已逾時，請重新登入。"), null);
        }
        JsonObject tokens = issueTokens(userId, refreshToken, env);
        save();
        return tokens;
    }

    // ---- steps and points --------------------------------------------------------------------

    private JsonElement syncHours(JsonObject user, Req req) {
        List<Hour> hours = new ArrayList<>();
        try {
            byte[] all = hex(req.need("encrypted"));
            byte[] tag = hex(req.need("auth_tag"));
            if (all.length <= 12 || tag.length != 16) throw new IllegalArgumentException("short payload");
            byte[] ctAndTag = new byte[all.length - 12 + tag.length];
            System.arraycopy(all, 12, ctAndTag, 0, all.length - 12);
            System.arraycopy(tag, 0, ctAndTag, all.length - 12, tag.length);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(syncKey, "AES"), new GCMParameterSpec(128, all, 0, 12));
            String plain = new String(c.doFinal(ctAndTag), StandardCharsets.UTF_8);
            JsonObject payload = JsonParser.parseString(plain).getAsJsonObject();
            for (JsonElement e : payload.getAsJsonArray("hours")) {
                JsonObject o = e.getAsJsonObject();
                Hour h = new Hour();
                h.start_time = o.get("start_time").getAsLong();
                h.step = o.has("step") && !o.get("step").isJsonNull() ? o.get("step").getAsInt() : 0;
                h.distance = o.has("distance") && !o.get("distance").isJsonNull() ? o.get("distance").getAsFloat() : null;
                hours.add(h);
            }
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(BAD_REQUEST, req.t("The step data could not be read.", "無法讀取步數資料。"), null);
        }
        String userId = id(user);
        Map<String, Day> days = state.days.computeIfAbsent(userId, k -> new HashMap<>());
        Set<String> touched = new HashSet<>();
        long now = now();
        for (Hour h : hours) {
            String key = String.valueOf(midnight(java.time.Instant.ofEpochSecond(h.start_time).atZone(zone).toLocalDate()));
            Day d = days.computeIfAbsent(key, k -> { Day n = new Day(); n.id = state.nextId++; n.created_at = now; return n; });
            d.hours.put(h.start_time, h);
            d.updated_at = now;
            touched.add(key);
        }
        for (String key : touched) award(user, Long.parseLong(key), days.get(key), req);
        save();
        JsonObject data = new JsonObject();
        data.addProperty("is_previous_0", false);
        data.addProperty("is_previous_message", "0");
        data.addProperty("is_previous_message_sensor", "");
        data.addProperty("save", true);
        return data;
    }

    /**
     * The day earns the points of the highest tier its total steps reach (config tier_step_N /
     * tier_point_N, N = 1..3), else 0. The user's points move by the change, which becomes a
     * point-history entry.
     */
    private void award(JsonObject user, long date, Day day, Req req) {
        JsonObject config = readJson("config.json").getAsJsonObject();
        int steps = day.steps();
        int earned = 0;
        for (int n = 1; n <= 3; n++) {
            if (steps >= config.get("tier_step_" + n).getAsInt()) earned = config.get("tier_point_" + n).getAsInt();
        }
        int diff = earned - day.points;
        if (diff == 0) return;
        day.points = earned;
        user.addProperty("points", user.get("points").getAsInt() + diff);
        String dayText = java.time.Instant.ofEpochSecond(date).atZone(zone).toLocalDate().toString();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", state.nextId++);
        entry.addProperty("points", diff);
        entry.addProperty("title", req.t("Daily steps reward", "每日步數獎賞"));
        entry.addProperty("created_at", now());
        entry.addProperty("description", req.t(String.format("%,d steps on %s", steps, dayText), String.format("%s 步數 %,d", dayText, steps)));
        state.history.computeIfAbsent(id(user), k -> new ArrayList<>()).add(entry);
    }

    /** The last 14 local days, newest (today) first; a day without data has 0 steps and points. */
    private JsonElement home(JsonObject user) {
        int target = readJson("config.json").getAsJsonObject().get("tier_step_1").getAsInt();
        Map<String, Day> days = state.days.getOrDefault(id(user), Map.of());
        LocalDate today = LocalDate.now(zone);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < DAYS_ON_HOME; i++) {
            long date = midnight(today.minusDays(i));
            Day d = days.get(String.valueOf(date));
            JsonObject o = new JsonObject();
            o.addProperty("id", d == null ? 0 : d.id);
            o.add("user_id", user.get("id"));
            o.addProperty("date", date);
            o.addProperty("date_datetime", today.minusDays(i) + " 00:00:00");
            o.addProperty("steps", d == null ? 0 : d.steps());
            o.addProperty("points", d == null ? 0 : d.points);
            o.addProperty("is_meet_target", d != null && d.steps() >= target);
            o.addProperty("created_at", d == null ? 0 : d.created_at);
            o.addProperty("updated_at", d == null ? 0 : d.updated_at);
            steps.add(o);
        }
        return obj("steps", steps);
    }

    // ---- lists, settings ---------------------------------------------------------------------

    /** Page `page` (from 1) of 10, as BaseListResponse: data and last_page. */
    private JsonElement page(List<JsonObject> items, Req req) {
        int page;
        try { page = Math.max(1, Integer.parseInt(req.f.getOrDefault("page", "1").trim())); } catch (NumberFormatException e) { page = 1; }
        int lastPage = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("last_page", lastPage);
        return o;
    }

    private JsonElement notifications(JsonObject user, Req req) {
        Set<Integer> read = state.read.getOrDefault(id(user), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : state.notifications) {
            JsonObject o = localize(n, req).getAsJsonObject();
            o.addProperty("read", read.contains(n.get("id").getAsInt()) ? 1 : 0); // the app reads an Int 0/1
            list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return page(list, req);
    }

    private JsonElement readNotification(JsonObject user, Req req) {
        String id = req.need("notification").trim();
        boolean known = state.notifications.stream().anyMatch(n -> n.get("id").getAsString().equals(id));
        if (!known) throw new ApiError(BAD_REQUEST, req.t("This notification was not found.", "找不到此通知。"), null);
        state.read.computeIfAbsent(id(user), k -> new HashSet<>()).add(Integer.parseInt(id));
        save();
        return new JsonObject();
    }

    private JsonElement setting(JsonObject user, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("notification", unread(id(user)));
        o.addProperty("is_push", state.pushTokens.containsKey(req.f.getOrDefault("device_id", "")) ? 1 : 0);
        return o;
    }

    private JsonElement pushToken(Req req) {
        optionalSession(req);
        state.pushTokens.put(req.f.getOrDefault("device_id", ""), req.need("push_token"));
        save();
        return new JsonObject();
    }

    private JsonElement survey(JsonObject user, Req req) {
        int rating;
        try { rating = (int) Double.parseDouble(req.need("rating")); } catch (NumberFormatException e) { rating = -1; }
        if (rating < 0 || rating > 10) throw new ApiError(BAD_REQUEST, req.t("Please choose a rating from 0 to 10.", "請選擇 0 至 10 的評分。"), null);
        JsonObject s = new JsonObject();
        s.add("user_id", user.get("id"));
        s.addProperty("rating", rating);
        s.addProperty("feedback", req.f.getOrDefault("feedback", ""));
        s.addProperty("created_at", now());
        state.surveys.add(s);
        save();
        return obj("save", new JsonPrimitive(true));
    }

    /** false binds the id to the caller (dropping its earlier one); true: another user has it. */
    private JsonElement checkGoogleId(JsonObject user, Req req) {
        String googleId = req.need("google_id");
        String owner = state.googleIds.get(googleId);
        boolean existed = owner != null && !owner.equals(id(user));
        if (!existed) {
            bindGoogle(googleId, id(user));
            save();
        }
        return obj("is_google_id_existed", new JsonPrimitive(existed));
    }

    private void bindGoogle(String googleId, String userId) {
        state.googleIds.values().removeIf(userId::equals);
        state.googleIds.put(googleId, userId);
        state.users.get(userId).addProperty("last_google_id", googleId);
    }

    private int unread(String userId) {
        Set<Integer> read = state.read.getOrDefault(userId, Set.of());
        return (int) state.notifications.stream().filter(n -> !read.contains(n.get("id").getAsInt())).count();
    }

    private List<JsonObject> historyOf(String userId) {
        List<JsonObject> list = new ArrayList<>(state.history.getOrDefault(userId, List.of()));
        java.util.Collections.reverse(list);
        return list;
    }

    // ---- data --------------------------------------------------------------------------------

    private static Properties settings(Path dir) {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dir.resolve("settings.properties"))) {
            p.load(r);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dir.resolve("settings.properties"), e);
        }
        return p;
    }

    private JsonElement readJson(String name) {
        try (Reader r = Files.newBufferedReader(dataDir.resolve(name))) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataDir.resolve(name), e);
        }
    }

    /**
     * A copy for the caller: in "tc", a key `x_tc` takes the place of `x` (the `_tc` keys are
     * dropped either way), and "{base}" in text becomes the base URL the caller used.
     */
    private static JsonElement localize(JsonElement e, Req req) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(localize(x, req)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().endsWith("_tc")) {
                    if ("tc".equals(req.lang)) out.add(en.getKey().substring(0, en.getKey().length() - 3), localize(en.getValue(), req));
                } else if (!out.has(en.getKey())) {
                    out.add(en.getKey(), localize(en.getValue(), req));
                }
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(e.getAsString().replace("{base}", req.base));
        return e.deepCopy();
    }

    /** state.json if present, else a new state from users.json and notifications.json. */
    private State loadState() {
        Path file = dataDir.resolve("state.json");
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                return gson.fromJson(r, State.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        State s = new State();
        for (JsonElement e : readJson("users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonElement seedHistory = u.remove("history");
            String userId = u.get("id").getAsString();
            s.users.put(userId, u);
            List<JsonObject> entries = new ArrayList<>();
            if (seedHistory != null) {
                for (JsonElement h : seedHistory.getAsJsonArray()) {
                    JsonObject entry = h.getAsJsonObject().deepCopy();
                    entry.addProperty("id", s.nextId++);
                    entries.add(entry);
                }
            }
            entries.sort((a, b) -> Long.compare(a.get("created_at").getAsLong(), b.get("created_at").getAsLong()));
            s.history.put(userId, entries);
        }
        readJson("notifications.json").getAsJsonArray().forEach(n -> s.notifications.add(n.getAsJsonObject()));
        return s;
    }

    private void save() {
        try {
            Path tmp = dataDir.resolve("state.json.tmp");
            Files.writeString(tmp, gson.toJson(state));
            Files.move(tmp, dataDir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write state.json", e);
        }
    }

    private JsonObject userByMember(String memberId) {
        return state.users.values().stream()
                .filter(u -> u.has("club_member_id") && u.get("club_member_id").getAsString().equals(memberId))
                .findFirst().orElse(null);
    }

    private JsonObject member(String memberId) {
        JsonObject u = userByMember(memberId);
        if (u == null) throw new IllegalArgumentException("unknown member " + memberId);
        return u;
    }

    private static String id(JsonObject user) { return user.get("id").getAsString(); }

    private long midnight(LocalDate day) { return day.atStartOfDay(zone).toEpochSecond(); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) { return obj(key, new JsonPrimitive(value)); }

    static byte[] hex(String s) {
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16), lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex");
            out[i] = (byte) (hi * 16 + lo);
        }
        return out;
    }
}
