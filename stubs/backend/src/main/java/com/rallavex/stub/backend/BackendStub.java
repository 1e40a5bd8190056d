/*
 * Plain stand-in for the app's REST backends (main API, payment, business, health, point/log,
 * task and toggle hosts). It is not a rebuilt backend: it answers the paths that the app's
 * Retrofit interfaces (mvp/model/protocol/api) declare, in the JsonResponse wrapper the app
 * parses, from what the app sent before and this stand-in keeps in memory. Trackers are the
 * ones named in its config; nothing is paid. Its MQTT side (broker and tracker replies) is
 * TrackerStandIn, started with it.
 */
package com.rallavex.stub.backend;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Answers HTTP calls on loopback from in-memory state: serve parses each path into an endpoint key
 * plus user and session ids, rejects a session id that differs from the one stored for that user,
 * and checks the MD5 sign when a key is set. It then runs the Handler routed under that key and
 * wraps the result as success with data, or as failure with a messageId, dropping fields that
 * start with "_". Records live in named tables tagged with "_owner", and their ids come from one
 * shared counter. The constructor seeds trackers, activity and badges from the config. start must
 * run before baseUrl, and it hands the tables and sessions to TrackerStandIn.
 */
public final class BackendStub {

    /** Codes the app's ErrorCodeConstant and callers read. */
    static final int CODE_BAD_CODE = 100, CODE_USER_EXISTS = 101, CODE_BAD_ACCOUNT = 103,
            CODE_TRACKER_BOUND = 104, CODE_ACCOUNT_EXIST = 110, CODE_NO_TRACKER = 115, CODE_SHARE_EXPIRED = 119,
            CODE_NO_BILLING = 201, CODE_NO_BILLING_ITEM = 311, CODE_GIFT_CODE_INVALID = 323,
            CODE_TRACKER_OFFLINE = 400, CODE_NOT_FOUND = 404,
            CODE_BAD_SIGN = 401, CODE_UNAVAILABLE = 501;

    /** Parameters that carry the request's signature rather than data. */
    private static final List<String> NOT_DATA = Arrays.asList("sign", "t");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Properties config;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Table name to records by id; each record keeps its owner under "_owner". */
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The badges the server offers (config "badges"); "1st Walk" is awarded when a pet's first walk stops. */
    private final List<JsonObject> catalog = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private TrackerStandIn mqtt;

    public BackendStub(Properties config) {
        this.config = config;
        String trackers = config.getProperty("trackers", "");
        for (String entry : trackers.split(",")) {
            if (entry.isBlank()) continue;
            String[] parts = entry.trim().split(":");
            JsonObject tracker = new JsonObject();
            long id = ids.incrementAndGet();
            tracker.addProperty("id", id);
            tracker.addProperty("trackerId", id);
            tracker.addProperty("identity", parts[0]);
            tracker.addProperty("type", "SUBSCRIBABLE"); // as gettrackertype answers: every tracker needs a plan
            tracker.addProperty("model", parts.length > 1 ? parts[1] : "TR3");
            tracker.addProperty("status", "active");
            table("trackers").put(String.valueOf(id), tracker);
            if (parts.length > 3) { // the tracker's position, where live tracking starts from
                JsonObject location = new JsonObject();
                location.addProperty("tracker", id);
                location.addProperty("lat", Double.parseDouble(parts[2]));
                location.addProperty("lng", Double.parseDouble(parts[3]));
                location.addProperty("time", System.currentTimeMillis());
                table("location").put(String.valueOf(id), location);
                trip(location);
            }
        }
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // identity:steps:active min:rest min:calorie:km, answered in the units the app reads: hours and metres
        for (String entry : config.getProperty("tracker.activity", "").split(",")) {
            if (entry.isBlank()) continue;
            String[] parts = entry.trim().split(":");
            JsonObject hour = new JsonObject(), day = new JsonObject();
            hour.addProperty("timestamp", today);
            hour.addProperty("pace", Integer.parseInt(parts[1]));
            hour.addProperty("active", Integer.parseInt(parts[2]) / 60.0);
            hour.addProperty("rest", Integer.parseInt(parts[3]) / 60.0);
            hour.addProperty("calorie", Integer.parseInt(parts[4]));
            hour.addProperty("distance", Double.parseDouble(parts[5]) * 1000);
            day.addProperty("timestamp", today);
            day.add("hourlyStats", new JsonArray());
            day.getAsJsonArray("hourlyStats").add(hour);
            table("trackers").values().stream().filter(t -> parts[0].equals(text(t, "identity"))).findFirst()
                    .ifPresent(t -> day.add("_tracker", t.get("id")));
            table("activity").put(String.valueOf(ids.incrementAndGet()), day);
        }
        for (String entry : config.getProperty("badges", "").split(",")) { // name:category:points:steps:type
            if (entry.isBlank()) continue;
            String[] parts = entry.trim().split(":");
            JsonObject badge = new JsonObject();
            badge.addProperty("id", ids.incrementAndGet());
            badge.addProperty("name", parts[0]);
            badge.addProperty("category", parts[1]);
            badge.addProperty("points", Long.parseLong(parts[2]));
            badge.addProperty("steps", Long.parseLong(parts[3]));
            badge.addProperty("type", Integer.parseInt(parts[4]));
            badge.addProperty("enable", true);
            catalog.add(badge);
        }
        routes();
    }

    /** Loads the config named by -Dbackend.stub.config, else the one that ships in the jar. */
    public static Properties defaultConfig() throws IOException {
        Properties properties = new Properties();
        String file = System.getProperty("backend.stub.config");
        try (InputStream in = file != null ? Files.newInputStream(Path.of(file))
                : BackendStub.class.getResourceAsStream("/backend-stub.properties")) {
            if (in != null) properties.load(in);
        }
        return properties;
    }

    /**
     * Serves on loopback; port 0 takes a free one. Also starts the MQTT broker on a free loopback
     * port, whose address getappservers then serves. Returns the base URL, ending in "/".
     */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.createContext("/ads/", this::picture);
        server.start();
        mqtt = new TrackerStandIn(this::table, sessions, config);
        config.setProperty("mqtt", mqtt.start());
        return baseUrl();
    }

    /** The ads' pictures (ads/NAME.png, from this stand-in's resources), which the config's ads name under {base}. */
    private void picture(HttpExchange exchange) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            mqtt.stop();
        }
    }

    /** The last verification code sent to this account (the stand-in mails nothing). */
    public String verificationCode(String account) {
        return codes.get(account);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "0"));
        BackendStub stub = new BackendStub(defaultConfig());
        System.out.println("backend stub at " + stub.start(port) + ", MQTT broker at " + stub.config.getProperty("mqtt"));
    }

    // ---------------------------------------------------------------- requests

    /** One request: endpoint key, path ids, merged query and form parameters, raw body. */
    static final class Call {
        String key, userId, sessionId, body;
        JsonObject user;
        final Map<String, String> params = new LinkedHashMap<>();

        String param(String name) {
            return params.get(name);
        }

        String required(String name) {
            String value = params.get(name);
            if (value == null) throw new Fail(CODE_NOT_FOUND);
            return value;
        }
    }

    /** A failure answered as {"success":false,"messageId":code}. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code) {
            this(code, null);
        }

        Fail(int code, Object data) {
            super(null, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    /** A body that is not wrapped in JsonResponse (zip/html/url endpoints). */
    record Raw(String text) {
    }

    interface Handler {
        Object handle(Call call);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Call call = parse(exchange);
            Handler handler = routes.get(call.key);
            if (handler == null) {
                status = 404;
                reply = fail(CODE_NOT_FOUND);
            } else if (call.sessionId != null && !call.sessionId.equals(sessions.get(call.userId))) {
                status = 403; // RetrofitCreator turns this into messageId 403, "session expired"
                reply = fail(403);
            } else {
                checkSign(call);
                Object data = handler.handle(call);
                reply = data instanceof Raw raw ? raw.text() : ok(data);
            }
        } catch (Fail f) {
            reply = fail(f.code, f.data);
        } catch (RuntimeException e) {
            status = 500;
            reply = fail(CODE_UNAVAILABLE);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Path shape: [api/vN/]{endpoint...}/{tenantId}/{projectId}[/{userId}[/{sessionId}]]; the
     * endpoint is everything before the first all-digit segment.
     */
    private Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        List<String> segments = new ArrayList<>();
        for (String s : exchange.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) segments.add(decode(s));
        }
        int from = segments.size() > 2 && segments.get(0).equals("api") && segments.get(1).matches("v\\d+") ? 2 : 0;
        int tenant = from;
        while (tenant < segments.size() && !segments.get(tenant).matches("\\d+")) tenant++;
        call.key = String.join("/", segments.subList(from, tenant));
        if (segments.size() > tenant + 2) call.userId = segments.get(tenant + 2);
        if (segments.size() > tenant + 3) call.sessionId = segments.get(tenant + 3);
        readForm(exchange.getRequestURI().getRawQuery(), call.params);
        try (InputStream in = exchange.getRequestBody()) {
            call.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(call.body, call.params);
        }
        if (call.userId != null) {
            call.user = accounts.values().stream()
                    .filter(a -> a.get("id").getAsString().equals(call.userId)).findFirst().orElse(null);
            if (call.user == null && call.sessionId == null) throw new Fail(CODE_BAD_ACCOUNT);
        }
        return call;
    }

    private static void readForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * With a key set (app.signKey, the same setting as the app's), a "sign" parameter
     * must be the MD5 the app's SignInterceptor computes (sessionId, userId, identity, target,
     * tracker, pet, key) or the data sources' own form (sessionId, userId, pet, identity, key);
     * the login sign is MD5 of t, user, pwd and key.
     */
    private void checkSign(Call call) {
        String key = config.getProperty("signKey", System.getProperty("app.signKey"));
        String sign = call.param("sign");
        if (key == null || sign == null) return;
        List<String> expected = new ArrayList<>();
        if (call.sessionId == null) {
            expected.add(md5(nz(call.param("t")) + nz(call.param("user")) + nz(call.param("sn"))
                    + nz(call.param("pwd")) + key));
        } else {
            String ids = call.sessionId + call.userId;
            expected.add(md5(ids + nz(call.param("identity")) + nz(call.param("target"))
                    + nz(call.param("tracker")) + nz(call.param("pet")) + key));
            expected.add(md5(ids + nz(call.param("pet")) + nz(call.param("identity")) + key));
            expected.add(md5(ids + nz(call.param("selectedpet")) + key));
        }
        if (!expected.contains(sign.toLowerCase())) throw new Fail(CODE_BAD_SIGN);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String ok(Object data) {
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        if (data != null) response.add("data", strip(gson.toJsonTree(data)));
        return gson.toJson(response);
    }

    private String fail(int code) {
        return fail(code, null);
    }

    /** A failure; some (walk start, 135) carry the data that tells why. */
    private String fail(int code, Object data) {
        JsonObject response = new JsonObject();
        response.addProperty("success", false);
        response.addProperty("messageId", code);
        if (data != null) response.add("data", strip(gson.toJsonTree(data)));
        return gson.toJson(response);
    }

    /** Drops the stand-in's own "_" fields from what it sends. */
    private static JsonElement strip(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().stream().filter(e -> !e.getKey().startsWith("_"))
                    .forEach(e -> copy.add(e.getKey(), strip(e.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(strip(e)));
            return copy;
        }
        return element;
    }

    // ---------------------------------------------------------------- state

    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    /** A parameter value as JSON: whole numbers and booleans as such, the rest as text. */
    private static JsonElement value(String text) {
        if (text.equals("true") || text.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(text));
        if (text.matches("-?(0|[1-9]\\d{0,17})")) return new JsonPrimitive(Long.parseLong(text));
        if (text.matches("-?\\d+\\.\\d+")) return new JsonPrimitive(Double.parseDouble(text));
        if (text.startsWith("[") || text.startsWith("{")) {
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException e) {
                return new JsonPrimitive(text);
            }
        }
        return new JsonPrimitive(text);
    }

    /** Merges the call's data parameters, but the listed ones, into the record. */
    private static JsonObject merge(JsonObject record, Call call, String... skip) {
        List<String> skipped = Arrays.asList(skip);
        call.params.forEach((k, v) -> {
            if (!NOT_DATA.contains(k) && !skipped.contains(k)) record.add(k, value(v));
        });
        return record;
    }

    private List<JsonObject> owned(String table, Call call, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : table(table).values()) {
            if (call.userId.equals(text(record, "_owner")) && filter.test(record)) list.add(record);
        }
        list.sort((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
        return list;
    }

    private JsonObject find(String table, Call call, String idParam) {
        JsonObject record = table(table).get(call.required(idParam));
        if (record == null || !call.userId.equals(text(record, "_owner"))) throw new Fail(CODE_NOT_FOUND);
        return record;
    }

    private static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // generic shapes shared by many endpoints

    /** Stores the parameters as a new record of the caller; answers it with its id also under idAlias. */
    private Handler add(String table, String idAlias) {
        return call -> {
            long id = ids.incrementAndGet();
            JsonObject record = merge(new JsonObject(), call);
            record.addProperty("id", id);
            record.addProperty("_owner", call.userId);
            record.addProperty("creationTime", System.currentTimeMillis());
            table(table).put(String.valueOf(id), record);
            JsonObject reply = record.deepCopy();
            if (idAlias != null) reply.addProperty(idAlias, id);
            return reply;
        };
    }

    /** The caller's records, filtered on each listed parameter the call carries (same field name). */
    private Handler list(String table, String... filters) {
        return call -> owned(table, call, r -> Arrays.stream(filters).allMatch(f ->
                call.param(f) == null || call.param(f).equals(text(r, f))));
    }

    private Handler get(String table, String idParam) {
        return call -> find(table, call, idParam);
    }

    private Handler update(String table, String idParam) {
        return call -> {
            merge(find(table, call, idParam), call, idParam);
            return null;
        };
    }

    private Handler delete(String table, String idParam) {
        return call -> {
            table(table).remove(text(find(table, call, idParam), "id"));
            return null;
        };
    }

    /** The tracker named by the call's "tracker" (id) or "identity", which must be the caller's. */
    private JsonObject ownTracker(Call call) {
        JsonObject tracker = knownTracker(call);
        if (!call.userId.equals(text(tracker, "_owner"))) throw new Fail(CODE_NO_TRACKER);
        return tracker;
    }

    private JsonObject knownTracker(Call call) {
        String id = call.param("tracker"), identity = call.param("identity");
        for (JsonObject t : table("trackers").values()) {
            if (text(t, "id").equals(id) || text(t, "identity").equals(identity)) return t;
        }
        throw new Fail(CODE_NO_TRACKER);
    }

    /**
     * A command or setting for one of the caller's trackers: kept under the tracker, handed to the
     * tracker over MQTT, then acknowledged (the tracker's reply comes over MQTT).
     */
    private Handler trackerSet(String name) {
        return call -> {
            JsonObject tracker = ownTracker(call);
            JsonObject setting = merge(new JsonObject(), call);
            setting.addProperty("tracker", tracker.get("id").getAsLong());
            setting.addProperty("time", System.currentTimeMillis());
            table(name).put(text(tracker, "id"), setting);
            if (mqtt != null) mqtt.command(call.key, call.userId, tracker, merge(new JsonObject(), call));
            return null;
        };
    }

    /** What the caller's tracker last reported or was set to; a tracker that has sent nothing is offline. */
    private Handler trackerGet(String name) {
        return call -> {
            JsonObject value = table(name).get(text(ownTracker(call), "id"));
            if (value == null) throw new Fail(CODE_TRACKER_OFFLINE);
            return value;
        };
    }

    /** A per-key setting of the caller (key taken from the parameter), replaced by each write. */
    private Handler put(String table, String keyParam) {
        return call -> {
            JsonObject record = merge(new JsonObject(), call);
            record.addProperty("_owner", call.userId);
            record.addProperty("id", call.userId + "/" + nz(call.param(keyParam)));
            table(table).put(call.userId + "/" + nz(call.param(keyParam)), record);
            return null;
        };
    }

    private Handler read(String table, String keyParam) {
        return call -> {
            JsonObject record = table(table).get(call.userId + "/" + nz(call.param(keyParam)));
            if (record == null) throw new Fail(CODE_NOT_FOUND);
            return record;
        };
    }

    /** A setting from the config; a setting that is not there is not served. */
    private Handler configured(String property) {
        return call -> {
            String value = config.getProperty(property);
            if (value == null || value.isEmpty()) throw new Fail(CODE_UNAVAILABLE);
            return value;
        };
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject account(String account) {
        JsonObject a = account == null ? null : accounts.get(account.toLowerCase());
        if (a == null) throw new Fail(CODE_BAD_ACCOUNT);
        return a;
    }

    private void checkCode(String account, String code) {
        String sent = codes.get(account);
        if (sent == null || !sent.equals(code)) throw new Fail(CODE_BAD_CODE);
    }

    private JsonObject session(JsonObject account) {
        // a number: the app keeps the session id as a long (UserToRecordConverter)
        String sid = String.valueOf(random.nextLong() & Long.MAX_VALUE);
        sessions.put(text(account, "id"), sid);
        account.addProperty("lastLoginTime", System.currentTimeMillis());
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", text(account, "id"));
        reply.addProperty("sessionId", sid);
        return reply;
    }

    /** The user settings' parameter names (UserSettingRecord's RemoteInfo), then the names UserSettingData reads. */
    private static final String[] USER_SETTING = {"mapaccuracy", "mapAccuracy", "walkalert", "walkAlert",
            "goalalert", "goalAlert", "removalalert", "removalAlert", "tempalert", "tempAlert",
            "safezonealert", "safezoneAlert", "badgealert", "badgeAlert", "temperatureunit", "temperatureUnit",
            "os", "appOSType", "push", "pushToken"};

    private Handler register() {
        return call -> {
            String email = call.required("email").toLowerCase();
            if (accounts.containsKey(email)) throw new Fail(CODE_USER_EXISTS);
            if (call.param("sn") == null) checkCode(email, call.param("code"));
            long id = ids.incrementAndGet();
            JsonObject account = new JsonObject();
            account.addProperty("id", id);
            account.addProperty("account", email);
            account.addProperty("pawfitId", email); // a new account's app ID is its account, until the ID editor sets one
            account.addProperty("name", call.param("user"));
            account.addProperty("_pwd", call.param("pwd"));
            account.addProperty("_sn", call.param("sn"));
            account.addProperty("createTime", System.currentTimeMillis());
            account.addProperty("tenantId", 1);
            account.addProperty("projectId", 1);
            accounts.put(email, account);
            codes.remove(email);
            JsonObject setting = renamed(merge(new JsonObject(), call, "pwd", "code", "user", "sn"), USER_SETTING);
            setting.addProperty("customer", call.param("user")); // the name the user signed up under
            if (!setting.has("mapAccuracy")) setting.addProperty("mapAccuracy", 100); // a new account's, as UserSettingRecord has it
            if (!config.getProperty("referral", "").isEmpty()) { // the account's referral code: the config's prefix and its id
                setting.addProperty("referralCode", config.getProperty("referral") + id);
                setting.addProperty("enableReferral", true);
            }
            setting.addProperty("id", id);
            setting.addProperty("_owner", String.valueOf(id));
            table("usersettings").put(String.valueOf(id), setting);
            JsonObject reply = new JsonObject();
            reply.addProperty("userId", id);
            return reply;
        };
    }

    /** UserData: the account, with its pets, safe zones and settings as stored. */
    private Object userData(Call call) {
        JsonObject data = call.user.deepCopy();
        JsonArray pets = new JsonArray();
        owned("pets", call, r -> true).forEach(pets::add);
        JsonArray zones = new JsonArray();
        owned("safezones", call, r -> true).forEach(zones::add);
        data.add("pets", pets);
        data.add("safezones", zones);
        data.add("userSetting", table("usersettings").get(call.userId));
        return data;
    }

    private void removeAccount(Call call) {
        accounts.values().remove(call.user);
        sessions.remove(call.userId);
        table("usersettings").remove(call.userId);
        for (Map<String, JsonObject> table : tables.values()) {
            table.values().removeIf(r -> call.userId.equals(text(r, "_owner")) && !r.has("identity"));
        }
        table("trackers").values().forEach(t -> {
            if (call.userId.equals(text(t, "_owner"))) unbind(t);
        });
    }

    // ---------------------------------------------------------------- pets and trackers

    private Handler bind() {
        return call -> {
            JsonObject pet = find("pets", call, "pet");
            JsonObject tracker = knownTracker(call);
            String owner = text(tracker, "_owner");
            if (owner != null && !(owner.equals(call.userId) && text(pet, "id").equals(text(tracker, "_pet")))) {
                throw new Fail(CODE_TRACKER_BOUND);
            }
            tracker.addProperty("_owner", call.userId);
            tracker.addProperty("_pet", text(pet, "id"));
            pet.add("tracker", tracker);
            pet.addProperty("enable", true);
            if (mqtt != null) mqtt.command(call.key, call.userId, tracker, merge(new JsonObject(), call));
            return null;
        };
    }

    private Handler unbindTracker() {
        return call -> {
            JsonObject tracker = call.param("tracker") != null ? ownTracker(call)
                    : trackerOf(find("pets", call, "pet"));
            unbind(tracker);
            return null;
        };
    }

    /** The pet's parameter names (PetRecord's RemoteInfo) that PetData reads back under other names. */
    private static final Map<String, String> PET_FIELDS = Map.of("goaltype", "goalType", "goalhour", "goalHour",
            "mixed", "isMixed", "targetweight", "targetWeight", "homewifi", "homeWifiAddress", "idname", "idName",
            "idaddress", "idAddress", "idphone", "idPhone", "idpet", "idPet", "idsilence", "idSilence");

    /** The health records' parameter names as BodyInfoResponse, ReminderResponse and VetContactResponse read them. */
    private static final Map<String, String> HEALTH_FIELDS = Map.of("petid", "petId", "targetweight", "targetWeight",
            "interval", "reminderInterval", "start", "startTime", "iconid", "iconId");

    /** A pet's enable is whether it has a usable tracker (BasePetRecord.FIELD_ENABLE): the server's to say, not the app's. */
    private Handler petFields(Handler handler) {
        return renamed(PET_FIELDS, call -> {
            JsonObject pet = call.param("pet") == null ? null : table("pets").get(call.param("pet"));
            call.params.put("enable", String.valueOf(pet != null && pet.has("tracker")));
            return handler.handle(call);
        });
    }

    /** A vet contact keeps its address as the JSON text the app sends, which VetContactResponse reads back as text. */
    private Handler addressAsText(Handler handler) {
        return call -> {
            String address = call.params.remove("address");
            Object reply = handler.handle(call);
            if (address != null) {
                String id = reply instanceof JsonObject added ? text(added, "id") : call.required("id");
                table("vetcontacts").get(id).addProperty("address", address);
                if (reply instanceof JsonObject added) added.addProperty("address", address);
            }
            return reply;
        };
    }

    /** Renames the call's parameters as listed before the handler keeps or filters on them. */
    private static Handler renamed(Map<String, String> names, Handler handler) {
        return call -> {
            names.forEach((from, to) -> {
                String value = call.params.remove(from);
                if (value != null) call.params.put(to, value);
            });
            return handler.handle(call);
        };
    }

    private JsonObject trackerOf(JsonObject pet) {
        JsonElement tracker = pet.get("tracker");
        if (tracker == null || !tracker.isJsonObject()) throw new Fail(CODE_NO_TRACKER);
        return table("trackers").get(text(tracker.getAsJsonObject(), "id"));
    }

    private void unbind(JsonObject tracker) {
        JsonObject pet = table("pets").get(nz(text(tracker, "_pet")));
        if (pet != null) {
            pet.remove("tracker");
            pet.addProperty("enable", false);
        }
        tracker.remove("_owner");
        tracker.remove("_pet");
    }

    /**
     * LocationCache: what the tracker is (model, firmware, BLE from TR3 on, the voice as the config's
     * "voice" models have it, its own Wi-Fi list when the config gives it networks) and its state,
     * with its last position (LocationStatus) when it has one.
     */
    private JsonObject locationCache(JsonObject tracker) {
        JsonObject cache = new JsonObject(), state = new JsonObject();
        String model = text(tracker, "model");
        cache.add("tracker", tracker.get("id"));
        cache.addProperty("model", model);
        cache.addProperty("version", mqtt.firmware(tracker));
        cache.addProperty("bluetooth", model.matches("TR[345].*"));
        cache.addProperty("wifi", true);
        cache.addProperty("wifiList", config.getProperty("tracker.wifi", "").isBlank() ? 0 : 1);
        cache.addProperty("pawfitVoice", Arrays.asList(config.getProperty("voice", "").split(",")).contains(model));
        JsonObject last = table("location").get(text(tracker, "id"));
        state.addProperty("isOnline", last != null);
        state.addProperty("power", Integer.parseInt(config.getProperty("tracker.power", "100")));
        JsonElement lat = last == null ? null : last.has("lat") ? last.get("lat") : last.get("latitude");
        JsonElement lng = last == null ? null : last.has("lng") ? last.get("lng") : last.get("longitude");
        if (lat != null && lng != null) {
            JsonObject location = new JsonObject();
            location.add("latitude", lat);
            location.add("longitude", lng);
            location.add("accuracy", last.has("accuracy") ? last.get("accuracy") : new JsonPrimitive(0));
            location.addProperty("utcDateTime", last.get("time").getAsLong() / 1000); // seconds
            location.addProperty("geoStatus", "GPS");
            location.addProperty("isNorthLatitude", lat.getAsDouble() >= 0);
            location.addProperty("isEastLongitude", lng.getAsDouble() >= 0);
            state.add("location", location);
        }
        cache.add("state", state);
        return cache;
    }

    private Handler trackerType() {
        return call -> {
            JsonObject type = knownTracker(call).deepCopy();
            type.addProperty("bindable", !type.has("_owner"));
            // the subscription side: the tracker's type (SUBSCRIBABLE for every tracker of the config: each needs a plan), none paid here
            type.addProperty("status", type.has("_subscription") ? text(type, "_subscription") : "INACTIVE");
            return type;
        };
    }

    private Handler trackerOwner() {
        return call -> {
            JsonObject tracker = knownTracker(call);
            JsonObject owner = new JsonObject();
            String ownerId = text(tracker, "_owner");
            if (ownerId != null) {
                owner.addProperty("userId", Long.parseLong(ownerId));
                owner.addProperty("petId", Long.parseLong(text(tracker, "_pet")));
                accounts.values().stream().filter(a -> text(a, "id").equals(ownerId)).findFirst()
                        .ifPresent(a -> owner.addProperty("userName", text(a, "name")));
            }
            return owner;
        };
    }

    // ---------------------------------------------------------------- walks and walk friends

    /** Others' pets: the names the app sends, then the names WalkFriendPet reads. */
    private static final String[] OTHERS_PET = {"male", "isMale", "ismixed", "isMixed", "device", "deviceId",
            "usemobile", "useMobile", "image", "imagePath"};

    /** Moves each named field to its new name (pairs of from, to). */
    private static JsonObject renamed(JsonObject record, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            JsonElement value = record.remove(pairs[i]);
            if (value != null) record.add(pairs[i + 1], value);
        }
        return record;
    }

    /** Keeps a position of a tracker (as its location record holds it) in its trip history. */
    private void trip(JsonObject location) {
        JsonElement lat = location.has("lat") ? location.get("lat") : location.get("latitude");
        JsonElement lng = location.has("lng") ? location.get("lng") : location.get("longitude");
        if (lat == null || lng == null) return;
        JsonObject point = new JsonObject();
        point.addProperty("id", ids.incrementAndGet());
        point.addProperty("_tracker", text(location, "tracker"));
        point.add("latitude", lat);
        point.add("longitude", lng);
        point.add("accuracy", location.has("accuracy") ? location.get("accuracy") : new JsonPrimitive(0));
        point.add("updateTime", location.get("time"));
        point.addProperty("LBSType", 3);
        table("trips").put(text(point, "id"), point);
        trackerWalkCoor(point, text(location, "tracker"));
    }

    /**
     * Awards the config's badge of that name to the owner's pet, once: kept as the PetBadgeData that
     * listbadgerecord answers, and pushed to the owner as the app's badge message (MSG 134).
     */
    private void award(String owner, String pet, String name) {
        JsonObject badge = catalog.stream().filter(b -> name.equals(text(b, "name"))).findFirst().orElse(null);
        if (badge == null || table("badges").values().stream().anyMatch(r -> owner.equals(text(r, "_owner"))
                && pet.equals(text(r, "pet")) && text(badge, "id").equals(text(r, "badge")))) return;
        long now = System.currentTimeMillis(), id = ids.incrementAndGet();
        JsonObject petRecord = table("pets").get(pet);
        long tracker = petRecord != null && petRecord.get("tracker") instanceof JsonObject t ? t.get("id").getAsLong() : 0;
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.add("badge", badge.get("id"));
        record.addProperty("name", name);
        record.addProperty("description", ""); // the steps, for step badges only
        record.add("points", badge.get("points"));
        record.addProperty("pet", Long.parseLong(pet));
        record.addProperty("tracker", tracker);
        record.addProperty("user", Long.parseLong(owner));
        record.addProperty("bdate", Long.parseLong(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        record.addProperty("creationTimne", now); // the name PetBadgeData reads
        record.addProperty("uniqueKey", pet + "/" + text(badge, "id"));
        record.addProperty("_owner", owner);
        table("badges").put(String.valueOf(id), record);
        if (mqtt != null) mqtt.publish(owner, tracker, 134, "petId", pet, "badgeId", text(badge, "id"), "time", now,
                "badgeRecordId", id);
    }

    /** A walk pet of the caller, or one shared live with the caller as a friend (stopliveshare takes friends off its list). */
    private JsonObject watchedWalkPet(Call call, String idParam) {
        JsonObject pet = table("walkpets").get(call.required(idParam));
        boolean friend = pet != null && table("liveshares").values().stream().anyMatch(s -> text(pet, "id").equals(text(s, "selectedPetId"))
                && Arrays.stream(text(s, "friendList").split(",")).map(table("friends")::get)
                .anyMatch(f -> f != null && call.userId.equals(text(f, "userId"))));
        return friend ? pet : find("walkpets", call, idParam);
    }

    /** The caller's record of that id. */
    private JsonObject record(String table, Call call, String id) {
        JsonObject record = table(table).get(id.trim());
        if (record == null || !call.userId.equals(text(record, "_owner"))) throw new Fail(CODE_NOT_FOUND);
        return record;
    }

    /** Starts a walk for the indexed pets of the form (pets[i].petId, category, deviceId, useMobile). */
    private Object startWalk(Call call) {
        long now = System.currentTimeMillis();
        JsonObject walk = new JsonObject();
        walk.addProperty("id", ids.incrementAndGet());
        walk.addProperty("userId", Long.parseLong(call.userId));
        walk.addProperty("startTime", now);
        walk.addProperty("status", "STARTED");
        walk.addProperty("_owner", call.userId);
        List<JsonObject> pets = new ArrayList<>();
        for (int i = 0; call.param("pets[" + i + "].petId") != null; i++) {
            String prefix = "pets[" + i + "].", device = nz(call.param(prefix + "deviceId"));
            boolean mobile = Boolean.parseBoolean(call.param(prefix + "useMobile"));
            JsonObject pet = new JsonObject();
            pet.addProperty("id", ids.incrementAndGet());
            pet.addProperty("walk", text(walk, "id"));
            pet.add("petId", value(call.required(prefix + "petId")));
            pet.addProperty("category", call.param(prefix + "category"));
            pet.addProperty("deviceId", device);
            pet.addProperty("useMobile", mobile);
            pet.addProperty("startTime", now);
            pet.addProperty("message", "");
            pet.addProperty("_owner", call.userId);
            JsonObject profile = table("SELF".equals(call.param(prefix + "category")) ? "pets" : "otherspets")
                    .get(text(pet, "petId"));
            if (profile != null) {
                for (String[] f : new String[][]{{"name", "name"}, {"imageId", "image"}, {"imagePath", "image"},
                        {"weight", "weight"}, {"birthday", "birthday"}}) {
                    if (profile.has(f[0])) pet.add(f[1], profile.get(f[0]));
                }
            }
            boolean inUse = !device.isEmpty() && table("walkpets").values().stream().anyMatch(p ->
                    device.equals(text(p, "deviceId")) && "STARTED".equals(text(p, "status")));
            boolean paid = table("billingitems").values().stream().anyMatch(b ->
                    device.equals(text(b, "targetId")) && "paid".equals(text(b, "status")));
            pet.addProperty("status", mobile || device.isEmpty() ? "STARTED" : inUse ? "FAILED" : paid ? "STARTED" : "INACTIVE");
            pets.add(pet);
        }
        if (pets.stream().noneMatch(p -> "STARTED".equals(text(p, "status")))) {
            JsonObject failed = walk.deepCopy();
            failed.add("selectedPets", gson.toJsonTree(pets));
            throw new Fail(135, failed); // no pet could start: the walk is not kept
        }
        table("walks").put(text(walk, "id"), walk);
        pets.forEach(p -> table("walkpets").put(text(p, "id"), p));
        return walkView(walk);
    }

    private List<JsonObject> walkPets(String walkId) {
        return table("walkpets").values().stream().filter(p -> walkId.equals(text(p, "walk")))
                .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())).toList();
    }

    /** PawfitWalkData: the walk with its selected pets. */
    private JsonObject walkView(JsonObject walk) {
        JsonObject view = walk.deepCopy();
        JsonArray pets = new JsonArray();
        walkPets(text(walk, "id")).forEach(p -> pets.add(walkPetView(p)));
        view.add("selectedPets", pets);
        view.addProperty("distance", walkDistance(text(walk, "id")));
        return view;
    }

    /** WalkSelectedPet: a walk pet with its markers. */
    private JsonObject walkPetView(JsonObject pet) {
        JsonObject view = pet.deepCopy();
        JsonArray markers = new JsonArray();
        table("markers").values().stream().filter(m -> text(pet, "id").equals(text(m, "selectedPet")))
                .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())).forEach(markers::add);
        view.add("markers", markers);
        return view;
    }

    private List<JsonObject> walkCoors(String selectedPet, long after) {
        return table("walkcoors").values().stream().filter(c -> selectedPet.equals(text(c, "selectedPet"))
                        && c.get("updateTime").getAsLong() > after)
                .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())).toList();
    }

    /**
     * Keeps a point on a walk pet's path; the pet's distance (km, as walkstat, getselectedpet and the
     * walk list answer it) grows by the great-circle length from the path's last point.
     */
    private void walkCoor(JsonObject pet, JsonElement lat, JsonElement lng, JsonElement accuracy, long time) {
        walkCoors(text(pet, "id"), 0).stream().reduce((a, b) -> b).ifPresent(last -> pet.addProperty("distance",
                (pet.has("distance") ? pet.get("distance").getAsDouble() : 0) + km(last.get("lat").getAsDouble(),
                        last.get("lng").getAsDouble(), lat.getAsDouble(), lng.getAsDouble())));
        JsonObject coor = new JsonObject();
        coor.addProperty("id", ids.incrementAndGet());
        coor.addProperty("selectedPet", text(pet, "id"));
        coor.add("lat", lat);
        coor.add("lng", lng);
        coor.add("accuracy", accuracy);
        coor.addProperty("updateTime", time);
        coor.addProperty("_owner", text(pet, "_owner"));
        table("walkcoors").put(text(coor, "id"), coor);
    }

    /**
     * A tracker's position (its trip point): a pet walking on that tracker keeps it on its walk's path,
     * as the phone's positions are kept for the pets it walks (the app sends none for a tracker).
     */
    private void trackerWalkCoor(JsonObject point, String tracker) {
        JsonObject known = table("trackers").get(nz(tracker));
        long time = point.get("updateTime").getAsLong();
        table("walkpets").values().stream().filter(p -> known != null && text(known, "identity").equals(text(p, "deviceId"))
                        && "STARTED".equals(text(p, "status")) && time >= p.get("startTime").getAsLong())
                .forEach(p -> walkCoor(p, point.get("latitude"), point.get("longitude"), point.get("accuracy"), time));
    }

    /** The great-circle distance in km between two points (haversine, on the Earth's mean radius). */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    /** The mean distance of a walk's pets (km), as the walk and its stat answer it. */
    private double walkDistance(String walkId) {
        return walkPets(walkId).stream().filter(p -> Arrays.asList("STARTED", "STOPPED").contains(text(p, "status")))
                .mapToDouble(p -> p.has("distance") ? p.get("distance").getAsDouble() : 0).average().orElse(0);
    }

    /** The owner's friend record of that account, made or updated; answers it. */
    private JsonObject befriend(JsonObject owner, JsonObject account, boolean allow) {
        JsonObject friend = table("friends").values().stream().filter(f -> text(owner, "id").equals(text(f, "_owner"))
                && text(account, "id").equals(text(f, "userId"))).findFirst().orElseGet(() -> {
                    JsonObject made = new JsonObject();
                    made.addProperty("id", ids.incrementAndGet());
                    made.addProperty("_owner", text(owner, "id"));
                    table("friends").put(text(made, "id"), made);
                    return made;
                });
        friend.add("userId", account.get("id"));
        friend.add("hostId", owner.get("id"));
        friend.addProperty("pawfitId", text(account, "pawfitId"));
        friend.addProperty("customer", text(account, "name"));
        JsonObject setting = table("usersettings").get(text(account, "id"));
        if (setting != null && setting.has("image")) friend.add("imageId", setting.get("image")); // the account's photo
        friend.addProperty("email", text(account, "account"));
        friend.addProperty("allow", allow);
        friend.addProperty("isFamily", false);
        friend.addProperty("acceptedTime", System.currentTimeMillis());
        return friend;
    }

    /** The live share of one walk pet (walk, selectedpet), made empty on first use. */
    private JsonObject liveShare(Call call) {
        JsonObject walk = find("walks", call, "walk");
        JsonObject pet = record("walkpets", call, call.required("selectedpet"));
        return table("liveshares").computeIfAbsent(text(walk, "id") + "/" + text(pet, "id"), key -> {
            JsonObject share = new JsonObject();
            share.addProperty("id", key);
            share.add("walkId", walk.get("id"));
            share.add("selectedPetId", pet.get("id"));
            share.add("startTime", walk.get("startTime"));
            share.addProperty("friendList", "");
            share.addProperty("sharing", false);
            share.addProperty("_owner", call.userId);
            return share;
        });
    }

    // ---------------------------------------------------------------- routes

    private void route(Handler handler, String... keys) {
        for (String key : keys) routes.put(key, handler);
    }

    private void routes() {
        // app
        route(configured("mqtt"), "getappservers");
        route(call -> {
            JsonObject version = new JsonObject();
            version.addProperty("version", (String) configured("app.version").handle(call));
            version.addProperty("download", config.getProperty("app.download"));
            version.addProperty("preference", config.getProperty("app.preference"));
            return version;
        }, "getapplatestversion");

        // user and session
        route(call -> accounts.containsKey(call.required("account").toLowerCase()) || accounts.values().stream()
                .anyMatch(a -> call.param("account").equals(text(a, "pawfitId"))), "accountexist"); // an e-mail or an app ID
        route(call -> accounts.values().stream().anyMatch(a -> call.required("account").equals(text(a, "_sn"))),
                "snaccountexist");
        route(call -> {
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(call.required("account").toLowerCase(), code);
            System.out.println("backend stub: verification code for " + call.param("account") + " is " + code);
            return null;
        }, "sendverification");
        route(call -> {
            if (!(Boolean) code(call)) throw new Fail(CODE_BAD_CODE); // the app shows the code's message
            return true;
        }, "precheckverification");
        route(register(), "registeruser");
        route(call -> {
            JsonObject account = account(call.param("user"));
            if (!call.required("pwd").equals(text(account, "_pwd"))) throw new Fail(CODE_BAD_ACCOUNT);
            return session(account);
        }, "login");
        route(call -> session(accounts.values().stream()
                .filter(a -> call.required("sn").equals(text(a, "_sn"))).findFirst()
                .orElseThrow(() -> new Fail(CODE_BAD_ACCOUNT))), "snlogin");
        route(call -> {
            if (!call.required("pwd").equals(text(call.user, "_pwd"))) throw new Fail(CODE_BAD_ACCOUNT);
            return null;
        }, "validatesession");
        route(call -> {
            String email = call.required("email").toLowerCase();
            JsonObject account = account(email);
            checkCode(email, call.param("code"));
            codes.remove(email);
            account.addProperty("_pwd", call.required("newpwd"));
            return null;
        }, "resetpwd");
        route(call -> {
            sessions.remove(call.userId);
            return null;
        }, "logout");
        route(call -> {
            removeAccount(call);
            return null;
        }, "removeaccount");
        route(this::userData, "getuser");
        route(call -> {
            JsonObject setting = renamed(merge(table("usersettings").computeIfAbsent(call.userId, k -> new JsonObject()), call),
                    USER_SETTING);
            if (setting.has("image")) setting.add("imageId", setting.get("image")); // UserSettingData reads imageId
            return null;
        }, "updateusersetting");
        route(call -> {
            String id = call.required("pawfitid");
            if (accounts.values().stream().anyMatch(a -> id.equals(text(a, "pawfitId")) && a != call.user)) {
                throw new Fail(CODE_ACCOUNT_EXIST);
            }
            call.user.addProperty("pawfitId", id);
            return null;
        }, "updatepawfitid");
        route(call -> {
            JsonObject profile = accounts.values().stream()
                    .filter(a -> call.required("pawfitid").equals(text(a, "pawfitId"))).findFirst()
                    .orElseThrow(() -> new Fail(CODE_BAD_ACCOUNT)).deepCopy();
            JsonObject setting = table("usersettings").get(text(profile, "id"));
            if (setting != null && setting.has("image")) profile.add("image", setting.get("image"));
            return profile;
        }, "getaccountprofile");
        route(put("watchsessions", "key"), "setwatchsession");
        // the last message the app pulled: its settings' lastMessageId, from which its next login or launch pulls
        route(call -> {
            table("usersettings").computeIfAbsent(call.userId, k -> new JsonObject())
                    .addProperty("lastMessageId", Long.parseLong(call.required("msgid")));
            return null;
        }, "savemsgid");

        // pets
        route(list("pets"), "listpet");
        route(get("pets", "pet"), "getpet");
        route(petFields(add("pets", "petId")), "addpet");
        route(petFields(update("pets", "pet")), "updatepet");
        // the daily goals recommended for a breed and pet type: the goals set on the pets of that breed and type, smallest first
        route(call -> {
            String breed = call.required("breed"), type = call.required("type");
            JsonArray goals = new JsonArray();
            table("pets").values().stream().filter(p -> breed.equals(text(p, "breed")) && type.equals(text(p, "type")))
                    .map(p -> text(p, "goal")).filter(g -> g != null && g.matches("[1-9]\\d*")).map(Integer::valueOf)
                    .distinct().sorted().forEach(goals::add);
            return goals;
        }, "stat/recommendgoal");
        route(call -> {
            JsonObject pet = find("pets", call, "pet");
            if (pet.has("tracker")) unbind(trackerOf(pet));
            table("pets").remove(text(pet, "id"));
            return null;
        }, "deletepet");
        route(bind(), "bindtracker");
        route(unbindTracker(), "unbindtracker");
        route(call -> {
            merge(find("pets", call, "pet"), call, "pet");
            return null;
        }, "updatehomewificoor");
        // a TR2's home networks (data.tracker, data.action SET or DELETE, data.wifis[i][mac|ssid|latitude|longitude]):
        // kept for the tracker and handed to it, and on its pet as the wifis text (WifiInfo list) PetData reads back
        route(renamed(Map.of("data.tracker", "tracker"), call -> {
            JsonArray wifis = new JsonArray();
            for (int i = 0; call.param("data.wifis[" + i + "][mac]") != null; i++) {
                JsonObject wifi = new JsonObject();
                for (String field : List.of("mac", "ssid", "latitude", "longitude")) {
                    String value = call.param("data.wifis[" + i + "][" + field + "]");
                    if (value != null) wifi.addProperty(field, value);
                }
                wifis.add(wifi);
            }
            table("pets").get(text(ownTracker(call), "_pet")).addProperty("wifis", wifis.toString());
            return trackerSet("homewifi").handle(call);
        }), "setwifis");

        // family sharing: the owner's token, the invitee's request, the owner's acceptance
        route(call -> {
            JsonObject pet = find("pets", call, "pet");
            JsonObject token = new JsonObject();
            token.addProperty("id", Long.toHexString(random.nextLong()));
            token.addProperty("token", text(token, "id"));
            token.addProperty("url", config.getProperty("share.url", "") + text(token, "id"));
            token.addProperty("pet", text(pet, "id"));
            token.addProperty("_owner", call.userId);
            table("sharetokens").put(text(token, "id"), token);
            return token;
        }, "setsharingtoken");
        route(call -> {
            JsonObject token = shareToken(call);
            JsonObject request = merge(new JsonObject(), call);
            request.addProperty("pet", text(token, "pet"));
            request.addProperty("invitee", call.userId);
            table("sharerequests").put(text(token, "id") + "/" + call.userId, request);
            JsonObject content = new JsonObject(); // the owner's PetShareMessage
            content.addProperty("ownerId", Long.parseLong(text(token, "_owner")));
            content.addProperty("petId", Long.parseLong(text(token, "pet")));
            content.addProperty("inviteeId", Long.parseLong(call.userId));
            content.addProperty("token", text(token, "id"));
            content.addProperty("state", "REQUEST");
            content.addProperty("name", nz(call.param("name")).isBlank() ? text(call.user, "name") : call.param("name"));
            message(text(token, "_owner"), 1, content);
            return null;
        }, "requestsharing");
        route(call -> {
            JsonObject token = shareToken(call);
            if (!call.userId.equals(text(token, "_owner"))
                    || table("sharerequests").remove(text(token, "id") + "/" + call.required("invitee")) == null) {
                throw new Fail(CODE_SHARE_EXPIRED);
            }
            JsonObject invitee = new JsonObject();
            invitee.addProperty("id", text(token, "pet") + "/" + call.param("invitee"));
            invitee.addProperty("pet", text(token, "pet"));
            invitee.addProperty("userId", Long.parseLong(call.param("invitee")));
            invitee.addProperty("acceptedTime", System.currentTimeMillis());
            invitee.addProperty("access", 1);
            invitee.addProperty("_owner", call.userId);
            accounts.values().stream().filter(a -> text(a, "id").equals(call.param("invitee"))).findFirst()
                    .ifPresent(a -> invitee.addProperty("customer", text(a, "name")));
            table("invitees").put(text(invitee, "id"), invitee);
            return null;
        }, "acceptsharing");
        route(call -> table("invitees").values().stream().filter(i -> call.userId.equals(text(i, "_owner"))
                && call.required("pet").equals(text(i, "pet"))).toList(), "listacceptedinvitee");
        route(call -> sharedPets(call), "listpetinvitee");
        route(call -> sharedPets(call).stream().filter(p -> call.required("pet").equals(text(p, "petId")))
                .findFirst().orElseThrow(() -> new Fail(CODE_NOT_FOUND)), "getpetinvitee");
        route(call -> {
            JsonObject invitee = table("invitees").get(call.required("pet") + "/" + call.required("invitee"));
            if (invitee == null || !(call.userId.equals(text(invitee, "_owner")) || call.userId.equals(call.param("invitee")))) {
                throw new Fail(CODE_NOT_FOUND);
            }
            table("invitees").remove(text(invitee, "id"));
            return null;
        }, "removesharing");
        // the account's messages after the last one the app holds (none are made up here)
        route(call -> {
            long after = Long.parseLong(nz(call.param("msgid")).isEmpty() ? "0" : call.param("msgid"));
            List<JsonObject> messages = owned("messages", call, m -> m.get("id").getAsLong() > after);
            JsonObject reply = new JsonObject();
            reply.addProperty("total", messages.size());
            reply.add("messages", gson.toJsonTree(messages));
            return reply;
        }, "getmsgzip");

        // safe zones
        route(add("safezones", "safeZoneId"), "addsafezone");
        route(list("safezones"), "listsafezone");
        route(call -> owned("safezones", call, r -> true), "listsafezonebyuser");
        route(update("safezones", "safezone"), "updatesafezone");
        route(delete("safezones", "safezone"), "deletesafezone");
        route(put("safezonevoices", "safezone"), "addsafezonevoice", "updatesafezonevoice");
        route(call -> {
            table("safezonevoices").remove(call.userId + "/" + call.required("safezone"));
            return null;
        }, "deletesafezonevoice");
        route(call -> owned("safezonevoices", call,
                r -> call.required("safezone").equals(text(r, "safezone"))), "listsafezonevoice");

        // trackers: commands and settings kept per tracker, reads from what is kept
        route(trackerType(), "gettrackertype");
        route(trackerOwner(), "getowner");
        route(call -> {
            JsonObject tracker = call.param("tracker") != null ? ownTracker(call) : knownTracker(call);
            if (mqtt != null) mqtt.command(call.key, call.userId, tracker, merge(new JsonObject(), call));
            JsonObject id = new JsonObject();
            id.add("trackerId", tracker.get("id"));
            return id;
        }, "querypower");
        route(trackerSet("powermode"), "powermode");
        route(trackerGet("powermode"), "getpowermode");
        route(trackerSet("tracking"), "starttracking", "stoptracking", "querylocation", "bluetoothon", "bluetoothoff");
        route(trackerSet("homewifi"), "sethomewifi", "resethomewifi", "authwifipwd", "savehomewifiaccounts",
                "sethomewifiaccounts");
        route(trackerSet("wifiquery"), "querywifilist");
        // the password check the tracker ran for authwifipwd (kept under homewifi): a network it sees
        // (tracker.wifi), joined with that password; a network given a password there (a fifth field) takes only it
        route(call -> {
            JsonObject asked = table("homewifi").get(text(ownTracker(call), "id"));
            String mac = call.required("mac").replaceAll("[^0-9A-Fa-f]", "");
            if (asked == null || !mac.equalsIgnoreCase(nz(text(asked, "mac")).replaceAll("[^0-9A-Fa-f]", ""))) {
                throw new Fail(CODE_TRACKER_OFFLINE);
            }
            for (String entry : config.getProperty("tracker.wifi", "").split(",")) {
                String[] parts = entry.trim().split("/");
                if (mac.equalsIgnoreCase(parts[0].replaceAll("[^0-9A-Fa-f]", ""))) {
                    return call.required("pwd").equals(text(asked, "pwd")) && (parts.length < 5 || parts[4].equals(text(asked, "pwd")));
                }
            }
            return false;
        }, "getwifiauthresult");
        // the networks of one page (1, 2, ...) of the tracker's last scan, which it reported over MQTT (MSG 6)
        route(call -> {
            JsonObject scan = table("wifiscan").get(text(ownTracker(call), "id"));
            if (scan == null) throw new Fail(CODE_TRACKER_OFFLINE);
            JsonArray networks = scan.getAsJsonArray("networks"), page = new JsonArray();
            int size = scan.get("pageSize").getAsInt(), from = (Integer.parseInt(nz(call.param("page")).isEmpty() ? "1" : call.param("page")) - 1) * size;
            for (int i = Math.max(from, 0); i < Math.min(from + size, networks.size()); i++) page.add(networks.get(i));
            return page;
        }, "getwifilist");
        route(trackerSet("temperature"), "setwarningtemperature");
        route(trackerSet("pacecounter"), "setpacecountersetting");
        route(trackerSet("upgrade"), "fotaupgrade", "upgradefirmware");
        // firmware: the tracker's own version, and the config's latest with where the tracker fetches it
        route(call -> {
            JsonObject tracker = ownTracker(call), version = new JsonObject();
            version.add("tracker", tracker.get("id"));
            version.addProperty("model", text(tracker, "model"));
            version.addProperty("version", mqtt.firmware(tracker));
            return version;
        }, "getfirmwareversion");
        route(call -> {
            JsonObject tracker = ownTracker(call), version = new JsonObject(), note = new JsonObject();
            String latest = (String) configured("firmware.latest").handle(call);
            version.add("tracker", tracker.get("id"));
            version.addProperty("model", text(tracker, "model"));
            version.addProperty("version", latest);
            version.addProperty("size", Long.parseLong(config.getProperty("firmware.size", "0")));
            note.addProperty("path", "firmware/" + text(tracker, "model") + "-" + latest + ".bin");
            note.addProperty("updateModule", "main");
            note.addProperty("version", latest);
            note.addProperty("host", baseUrl());
            version.addProperty("note", note.toString());
            return version;
        }, "getfirmwarelatestversion");
        // data usage: the bytes the tracker exchanged over MQTT since the last reset
        route(call -> {
            JsonObject tracker = ownTracker(call), usage = new JsonObject();
            usage.add("trackerId", tracker.get("id"));
            usage.addProperty("data", mqtt.dataUsed(text(tracker, "id"), false));
            return usage;
        }, "getuseddata");
        route(call -> {
            mqtt.dataUsed(text(ownTracker(call), "id"), true);
            return null;
        }, "resetuseddata");
        route(trackerSet("networkoutagealert"), "setnetworkoutagealert", "updatenetworkoutagealert");
        route(trackerSet("remoteshutdown"), "setremoteshutdown", "remoteshutdown");
        route(trackerSet("longbattery"), "setlongbatterylifemode");
        route(trackerSet("autoupdate"), "setfirmwareautoupdate");
        route(trackerGet("location"), "getlastactivetime");
        route(call -> locationCache(ownTracker(call)), "getlocationcache");
        route(call -> { // ActivityData: the day stats the tracker reported in the range (those of tracker.activity)
            JsonObject tracker = ownTracker(call);
            long start = Long.parseLong(call.required("start")), end = Long.parseLong(call.required("end"));
            JsonObject data = new JsonObject();
            data.add("trackerId", tracker.get("id"));
            data.addProperty("start", start);
            data.addProperty("end", end);
            data.add("activities", gson.toJsonTree(table("activity").values().stream()
                    .filter(d -> text(tracker, "id").equals(text(d, "_tracker"))
                            && d.get("timestamp").getAsLong() >= start && d.get("timestamp").getAsLong() <= end).toList()));
            return data;
        }, "getactivitystatzip");
        route(call -> { // TripResponse: the tracker's kept positions in the range
            JsonObject tracker = ownTracker(call);
            long start = Long.parseLong(call.required("start")), end = Long.parseLong(call.required("end"));
            JsonObject trips = new JsonObject();
            trips.add("tracker", tracker.get("id"));
            trips.add("coordinates", gson.toJsonTree(table("trips").values().stream()
                    .filter(t -> text(tracker, "id").equals(text(t, "_tracker"))
                            && t.get("updateTime").getAsLong() >= start && t.get("updateTime").getAsLong() <= end)
                    .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())).toList()));
            return trips;
        }, "listcoordinatezip");
        route(call -> {
            List<JsonObject> caches = new ArrayList<>();
            for (String id : call.required("trackers").split(",")) {
                JsonObject tracker = table("trackers").get(id.trim());
                if (tracker != null && call.userId.equals(text(tracker, "_owner"))) caches.add(locationCache(tracker));
            }
            return caches;
        }, "getlocationcaches");
        route(call -> {
            JsonObject tracker = ownTracker(call);
            JsonObject audio = merge(new JsonObject(), call);
            audio.addProperty("_owner", call.userId);
            audio.addProperty("time", System.currentTimeMillis());
            if (!audio.has("id")) audio.addProperty("id", ids.incrementAndGet());
            audio.addProperty("recordId", ids.incrementAndGet());
            table("audios").put(text(tracker, "id") + "/" + text(audio, "id"), audio);
            if (mqtt != null) mqtt.command(call.key, call.userId, tracker, merge(new JsonObject(), call));
            return audio;
        }, "transferpawfitaudio", "savepawfitaudio", "transferaudio");
        // the voice uploads left to the user: the config's quota less the recordings it keeps for the user
        route(call -> {
            JsonObject quota = new JsonObject();
            quota.addProperty("quota", Integer.parseInt(config.getProperty("voice.quota", "20"))
                    - table("audios").values().stream().filter(a -> call.userId.equals(text(a, "_owner"))).count());
            quota.addProperty("userId", Long.parseLong(call.userId));
            return quota;
        }, "getidaudioquota");
        route(call -> owned("audios", call, r -> call.required("tracker").equals(text(r, "tracker"))),
                "listpawfitaudio");
        route(call -> {
            if (table("audios").remove(text(ownTracker(call), "id") + "/" + call.required("id")) == null) {
                throw new Fail(CODE_NOT_FOUND);
            }
            return null;
        }, "deletepawfitaudio");
        route(trackerSet("play"), "playpawfitaudio");
        // the phone's own reports: companion, online status and locations it relays for trackers
        route(put("companions", "tracker"), "setcurrentcompanion");
        route(put("onlinestatus", ""), "setuseronlinestatus");
        route(call -> {
            JsonObject tracker = ownTracker(call);
            JsonObject location = merge(new JsonObject(), call);
            location.addProperty("tracker", tracker.get("id").getAsLong());
            location.addProperty("time", System.currentTimeMillis());
            table("location").put(text(tracker, "id"), location);
            trip(location);
            return null;
        }, "uploadmobileloc");
        route(call -> { // positions the tracker kept offline: each a point of its trip at its own time
            JsonObject tracker = ownTracker(call);
            for (int i = 0; call.param("locations[" + i + "].lat") != null; i++) {
                JsonObject location = new JsonObject();
                location.addProperty("tracker", tracker.get("id").getAsLong());
                location.add("lat", value(call.required("locations[" + i + "].lat")));
                location.add("lng", value(call.required("locations[" + i + "].lng")));
                location.add("time", value(call.required("locations[" + i + "].time")));
                trip(location);
            }
            return null;
        }, "uploadofflineloc");

        // health
        route(renamed(HEALTH_FIELDS, add("bodies", null)), "body/add");
        route(renamed(HEALTH_FIELDS, list("bodies", "petId")), "body/list");
        route(renamed(HEALTH_FIELDS, update("bodies", "recordid")), "body/update");
        route(delete("bodies", "recordid"), "body/delete");
        route(renamed(HEALTH_FIELDS, call -> {
            call.params.put("enabled", "true");
            return add("reminders", null).handle(call);
        }), "reminder/add");
        route(list("reminders"), "reminder/list");
        route(update("reminders", "reminderid"), "reminder/update");
        route(delete("reminders", "reminderid"), "reminder/delete");
        route(renamed(HEALTH_FIELDS, addressAsText(add("vetcontacts", null))), "vetcontact/add");
        route(renamed(HEALTH_FIELDS, list("vetcontacts", "petId")), "vetcontact/list");
        route(addressAsText(update("vetcontacts", "id")), "vetcontact/update");
        route(delete("vetcontacts", "id"), "vetcontact/delete");

        // walks: a walk holds its selected pets (each with its path and markers); a pet whose tracker
        // is in another walk fails (FAILED), one on a tracker with no paid plan is INACTIVE; phone walks start
        route(this::startWalk, "startwalk");
        route(call -> {
            JsonObject walk = find("walks", call, "walk");
            long now = System.currentTimeMillis();
            walk.addProperty("endTime", now);
            walk.addProperty("status", "STOPPED");
            Map<String, Integer> points = new HashMap<>();
            for (JsonObject pet : walkPets(text(walk, "id"))) {
                if (!"STARTED".equals(text(pet, "status"))) continue;
                pet.addProperty("status", "STOPPED");
                pet.addProperty("endTime", now);
                if ("SELF".equals(text(pet, "category"))) award(call.userId, text(pet, "petId"), "1st Walk");
                points.put(text(pet, "id"), (int) table("walkcoors").values().stream()
                        .filter(c -> text(pet, "id").equals(text(c, "selectedPet"))).count());
            }
            // the walk's live shares end with it: each friend is pushed the end, and the friends' pushes of them
            // say so too (read again at each login)
            table("liveshares").values().stream().filter(s -> text(walk, "id").equals(text(s, "walkId"))
                    && s.get("sharing").getAsBoolean()).forEach(s -> {
                        s.addProperty("sharing", false);
                        liveSharePush(call, s, text(call.user, "name"), false, Arrays.asList(text(s, "friendList").split(",")));
                    });
            for (JsonObject message : table("messages").values()) {
                JsonObject push = JsonParser.parseString(text(message, "content")).getAsJsonObject();
                if (!"203".equals(text(push, "MSG")) || !text(walk, "id").equals(text(push, "walk"))) continue;
                push.addProperty("sharing", false);
                message.addProperty("content", gson.toJson(push));
            }
            return points;
        }, "stopwalk");
        route(call -> {
            JsonObject walk = find("walks", call, "walk");
            JsonArray stats = new JsonArray();
            for (JsonObject pet : walkPets(text(walk, "id"))) {
                JsonObject stat = new JsonObject();
                stat.add("selectedPetId", pet.get("id"));
                for (String f : new String[]{"status", "startTime", "distance", "steps", "avgPace", "sharing"}) {
                    if (pet.has(f)) stat.add(f, pet.get(f));
                }
                stat.addProperty("started", "STARTED".equals(text(pet, "status")));
                stat.addProperty("petName", text(pet, "name"));
                walkCoors(text(pet, "id"), 0).stream().reduce((a, b) -> b).ifPresent(last -> {
                    stat.add("lastLat", last.get("lat"));
                    stat.add("lastLng", last.get("lng"));
                    stat.add("accuracy", last.get("accuracy"));
                    stat.add("updateTime", last.get("updateTime"));
                });
                stats.add(stat);
            }
            JsonObject reply = new JsonObject();
            reply.add("petStats", stats);
            reply.addProperty("avgDistance", walkDistance(text(walk, "id")));
            return reply;
        }, "walkstat");
        route(call -> owned("walks", call, r -> true).stream().map(this::walkView).toList(), "listwalkzip");
        route(call -> {
            JsonObject pet = watchedWalkPet(call, "selectedpet");
            return walkCoors(text(pet, "id"), Long.parseLong(nz(call.param("from")).isEmpty() ? "0" : call.param("from")));
        }, "listwalkcoorzip");
        route(call -> {
            find("walks", call, "walk");
            for (String id : call.required("selectedpets").split(",")) {
                if (id.isBlank()) continue;
                walkCoor(record("walkpets", call, id), value(call.required("lat")), value(call.required("lng")),
                        value(nz(call.param("accuracy")).isEmpty() ? "0" : call.param("accuracy")), System.currentTimeMillis());
            }
            return null;
        }, "uploadwalkcoor");
        route(call -> {
            List<JsonObject> added = new ArrayList<>();
            for (int i = 0; call.param("markers[" + i + "].selectedPet") != null; i++) {
                String prefix = "markers[" + i + "].";
                JsonObject marker = new JsonObject();
                marker.addProperty("id", ids.incrementAndGet());
                marker.addProperty("selectedPet", text(find("walkpets", call, prefix + "selectedPet"), "id"));
                marker.add("lat", value(call.required(prefix + "lat")));
                marker.add("lng", value(call.required(prefix + "lng")));
                marker.addProperty("icon", call.param(prefix + "icon"));
                marker.addProperty("content", call.param(prefix + "content"));
                marker.addProperty("type", call.required("type"));
                marker.addProperty("time", System.currentTimeMillis());
                marker.addProperty("_owner", call.userId);
                table("markers").put(text(marker, "id"), marker);
                added.add(marker);
            }
            return added;
        }, "addmarker");
        route(delete("markers", "marker"), "removemarker");
        route(call -> walkPetView(watchedWalkPet(call, "pet")), "getselectedpet");
        route(call -> {
            JsonObject pet = find("walkpets", call, "pet");
            List<String> kept = Arrays.asList(nz(call.param("markers")).split(","));
            table("markers").values().removeIf(m -> text(pet, "id").equals(text(m, "selectedPet"))
                    && !kept.contains(text(m, "id")));
            pet.addProperty("message", nz(call.param("message")));
            return walkPetView(pet);
        }, "updateselectedpet");

        // walk friends: made by hand, or an account that accepted a friend request (a message of type 3)
        route(call -> {
            JsonObject reply = (JsonObject) add("friends", "friendId").handle(call);
            JsonObject friend = renamed(table("friends").get(text(reply, "id")), "name", "customer", "image", "imageId");
            friend.addProperty("hostId", Long.parseLong(call.userId));
            friend.addProperty("isFamily", false);
            return reply;
        }, "createfriend");
        route(call -> {
            List<JsonObject> friends = new ArrayList<>(owned("friends", call, r -> true).stream().map(f -> {
                JsonObject view = f.deepCopy();
                JsonArray pets = new JsonArray();
                owned("otherspets", call, p -> text(f, "id").equals(text(p, "friend"))).forEach(pets::add);
                view.add("pets", pets);
                return view;
            }).toList());
            friends.addAll(family(call));
            return friends;
        }, "listfriend");
        route(call -> {
            JsonObject friend = find("friends", call, "friend");
            renamed(merge(friend, call, "friend"), "name", "customer", "image", "imageId");
            return null;
        }, "updatefriend");
        route(call -> {
            JsonObject friend = find("friends", call, "friend");
            table("friends").remove(text(friend, "id"));
            table("otherspets").values().removeIf(p -> text(friend, "id").equals(text(p, "friend")));
            return null;
        }, "deletefriend");
        route(call -> {
            JsonObject reply = (JsonObject) add("otherspets", "othersPetId").handle(call);
            renamed(table("otherspets").get(text(reply, "id")), OTHERS_PET);
            return reply;
        }, "addotherspet");
        route(call -> {
            renamed(merge(find("otherspets", call, "pet"), call, "pet"), OTHERS_PET);
            return null;
        }, "updateotherspet");
        route(delete("otherspets", "pet"), "removeotherspet");
        route(call -> {
            JsonObject target = accounts.values().stream()
                    .filter(a -> call.required("pawfitid").equals(text(a, "pawfitId")) && a != call.user)
                    .findFirst().orElseThrow(() -> new Fail(CODE_BAD_ACCOUNT));
            JsonObject request = new JsonObject();
            request.addProperty("senderId", Long.parseLong(call.userId));
            request.addProperty("receiverId", target.get("id").getAsLong());
            request.addProperty("name", text(call.user, "name"));
            request.addProperty("pawfitId", text(call.user, "pawfitId"));
            request.addProperty("accessibleToReceiver", Boolean.parseBoolean(call.param("accessible")));
            request.addProperty("state", "REQUEST"); // a FriendRequestMessage (MsgType.FRIEND_REQUEST)
            request.addProperty("time", System.currentTimeMillis());
            message(text(target, "id"), 3, request);
            return null;
        }, "sendfriendrequest");
        route(call -> {
            JsonObject message = table("messages").get(call.required("message"));
            if (message == null || !call.userId.equals(text(message, "_owner")) || message.get("type").getAsInt() != 3) {
                throw new Fail(CODE_NOT_FOUND);
            }
            JsonObject request = JsonParser.parseString(text(message, "content")).getAsJsonObject();
            JsonObject sender = accounts.values().stream().filter(a -> text(a, "id").equals(text(request, "senderId")))
                    .findFirst().orElseThrow(() -> new Fail(CODE_BAD_ACCOUNT));
            befriend(call.user, sender, Boolean.parseBoolean(call.param("accessible")));
            befriend(sender, call.user, request.get("accessibleToReceiver").getAsBoolean());
            request.addProperty("state", "ACCEPTED");
            message.addProperty("content", gson.toJson(request));
            request.addProperty("time", System.currentTimeMillis());
            message(text(sender, "id"), 3, request.deepCopy()); // the sender learns it was accepted
            return null;
        }, "acceptfriendrequest");
        route(call -> {
            JsonObject friend = owned("friends", call, f -> call.required("frienduserid").equals(text(f, "userId")))
                    .stream().findFirst().orElseThrow(() -> new Fail(CODE_NOT_FOUND));
            friend.add("allow", value(call.required("allow")));
            return null;
        }, "updatefriendaccess");

        // live walk sharing and walk reports: per walk pet, the friends it is shared with
        route(call -> {
            JsonObject share = liveShare(call);
            List<String> friends = new ArrayList<>(Arrays.asList(nz(text(share, "friendList")).split(",")));
            List<String> added = new ArrayList<>();
            for (String id : call.required("friends").split(",")) {
                if (!id.isBlank() && !friends.contains(text(record("friends", call, id), "id"))) {
                    friends.add(id.trim());
                    added.add(id.trim());
                }
            }
            liveSharePush(call, share, call.param("name"), true, added);
            friends.removeIf(String::isBlank);
            share.addProperty("friendList", String.join(",", friends));
            share.addProperty("sharing", !friends.isEmpty());
            return null;
        }, "startliveshare");
        route(call -> {
            JsonObject share = liveShare(call);
            List<String> friends = new ArrayList<>(Arrays.asList(nz(text(share, "friendList")).split(",")));
            List<String> ended = new ArrayList<>(friends);
            friends.removeAll(Arrays.asList(call.required("friends").split(",")));
            friends.removeIf(String::isBlank);
            ended.removeAll(friends);
            liveSharePush(call, share, text(call.user, "name"), false, ended);
            share.addProperty("friendList", String.join(",", friends));
            share.addProperty("sharing", !friends.isEmpty());
            return null;
        }, "stopliveshare");
        route(call -> table("liveshares").values().stream().filter(r -> call.userId.equals(text(r, "_owner"))
                        && call.required("walk").equals(text(r, "walkId"))) // ids are "walk/pet": in walk-pet order
                .sorted((a, b) -> Long.compare(a.get("selectedPetId").getAsLong(), b.get("selectedPetId").getAsLong()))
                .toList(), "listliveshare");
        route(call -> {
            JsonObject pet = find("walkpets", call, "selectedpet");
            for (String id : call.required("friends").split(",")) {
                if (id.isBlank()) continue;
                JsonObject report = merge(new JsonObject(), call);
                report.addProperty("id", ids.incrementAndGet());
                report.addProperty("friend", text(record("friends", call, id), "id"));
                report.addProperty("selectedpet", text(pet, "id"));
                report.addProperty("_owner", call.userId);
                table("reportshares").put(text(report, "id"), report);
                JsonObject push = walkPush("204", record("friends", call, id));
                if (push == null) continue;
                push.addProperty("senderId", Long.parseLong(call.userId));
                push.addProperty("senderName", call.param("sender"));
                push.addProperty("petName", call.param("pet"));
                push.addProperty("selectedpet", text(pet, "id"));
                push.addProperty("originPetId", call.param("originpetid"));
                push.addProperty("startTime", text(pet, "startTime"));
                message(text(record("friends", call, id), "userId"), 5, push);
            }
            return null;
        }, "sharewalkreport");

        // location sharing: the host's share and the locations uploaded into it
        route(call -> owned("sharings", call, r -> true).stream().findFirst().<Object>map(open -> {
            JsonObject reply = open.deepCopy();
            reply.add("sharingId", open.get("id"));
            return reply;
        }).orElseGet(() -> add("sharings", "sharingId").handle(call)), "startsharing");
        route(delete("sharings", "sharingid"), "stopsharing");
        route(call -> {
            merge(find("sharings", call, "sharingid"), call, "sharingid").addProperty("time", System.currentTimeMillis());
            return null;
        }, "uploadhostlocation");
        route(call -> {
            return table("sharings").get(call.required("sharingid")); // none: the host ended the share
        }, "gethostlocation");
        // the friends a share is sent to, and the locations they upload into it (by user id)
        route(call -> {
            JsonObject sharing = find("sharings", call, "sharingid");
            synchronized (sharing) { // the app sends one request a friend, all at once
                friendsOf(sharing).add(call.required("frienduserid"));
            }
            JsonObject content = new JsonObject(); // the friend's ShareLocationMsg
            content.addProperty("hostId", Long.parseLong(call.userId));
            content.addProperty("friendId", Long.parseLong(call.param("frienduserid")));
            content.addProperty("state", "REQUEST");
            content.add("name", call.user.get("name"));
            content.add("sharingId", sharing.get("id"));
            content.addProperty("time", System.currentTimeMillis());
            message(call.param("frienduserid"), 2, content);
            return null;
        }, "sendsharingmsg");
        route(call -> {
            JsonObject sharing = find("sharings", call, "sharingid");
            friendsOf(sharing).remove(new JsonPrimitive(call.required("frienduserid")));
            locationsOf(sharing).remove(call.param("frienduserid"));
            return null;
        }, "stopsharingtofriend");
        route(call -> {
            JsonObject sharing = sharedWith(call);
            if (Boolean.parseBoolean(call.param("accessible")) && call.param("lat") != null) {
                locationsOf(sharing).add(call.userId, location(call));
            }
            JsonObject content = new JsonObject(); // the host's ShareLocationMsg: the friend agreed
            content.addProperty("hostId", Long.parseLong(text(sharing, "_owner")));
            content.addProperty("friendId", Long.parseLong(call.userId));
            content.addProperty("state", "ACCEPTED");
            content.addProperty("accessibleToHost", Boolean.parseBoolean(call.param("accessible")));
            content.add("name", call.user.get("name"));
            content.add("sharingId", sharing.get("id"));
            content.addProperty("time", System.currentTimeMillis());
            message(text(sharing, "_owner"), 2, content);
            return null;
        }, "acceptlocationsharing");
        route(call -> {
            friendsOf(sharedWith(call)).remove(new JsonPrimitive(call.userId));
            return null;
        }, "declinelocationsharing", "friendstopsharing");
        route(call -> {
            locationsOf(sharedWith(call)).add(call.userId, location(call));
            return null;
        }, "uploadfriendlocation");
        route(call -> locationsOf(find("sharings", call, "sharingid")), "getfriendlocations");

        // business authorization: the owner's grants of a pet's tracker to another account
        route(call -> { // the business becomes the owner's friend, as its own account names it
            JsonObject business = accounts.values().stream().filter(a -> call.required("busiuser").equals(text(a, "id")))
                    .findFirst().orElseThrow(() -> new Fail(CODE_BAD_ACCOUNT));
            JsonObject friend = new JsonObject();
            friend.add("busiFriendId", befriend(call.user, business, false).get("id"));
            // the owner hears of the new friend as of a request of theirs accepted (a FriendRequestMessage),
            // and the server's push that it has news for the owner (MSG 111) has the app read it
            JsonObject accepted = new JsonObject();
            accepted.addProperty("senderId", Long.parseLong(call.userId));
            accepted.addProperty("receiverId", business.get("id").getAsLong());
            accepted.addProperty("name", text(call.user, "name"));
            accepted.addProperty("pawfitId", text(call.user, "pawfitId"));
            accepted.addProperty("accessibleToReceiver", false);
            accepted.addProperty("state", "ACCEPTED");
            accepted.addProperty("time", System.currentTimeMillis());
            message(call.userId, 3, accepted);
            if (mqtt != null) mqtt.publish(call.userId, 0, 111);
            return friend;
        }, "busi/createfriendbyowner");
        route(call -> {
            find("pets", call, "pet");
            return null;
        }, "busi/createpetbyowner");
        route(call -> {
            JsonObject pet = find("pets", call, "busipet");
            JsonObject grant = new JsonObject();
            grant.addProperty("id", ids.incrementAndGet());
            grant.addProperty("trackerId", Long.parseLong(call.required("tracker")));
            grant.add("busiPet", pet.get("id"));
            grant.add("petId", pet.get("id"));
            grant.addProperty("busiUser", Long.parseLong(call.required("busiuser")));
            grant.addProperty("ownerId", Long.parseLong(call.userId));
            grant.addProperty("start", Long.parseLong(call.required("start")));
            grant.addProperty("end", Long.parseLong(call.required("end")));
            grant.addProperty("disable", false);
            grant.addProperty("_owner", call.userId);
            table("grants").put(text(pet, "id"), grant);
            return text(grant, "id");
        }, "busi/acceptpermission");
        route(call -> {
            JsonObject grant = table("grants").get(call.required("pet"));
            if (grant == null || !call.userId.equals(text(grant, "_owner"))
                    || !call.required("busiuser").equals(text(grant, "busiUser"))) {
                throw new Fail(CODE_NOT_FOUND);
            }
            table("grants").remove(call.param("pet"));
            return null;
        }, "busi/revoketrackerpermission");
        route(list("grants"), "busi/listpermissionbyowner");

        // feedback, point log
        route(add("feedback", null), "uploadfeedback");
        route(call -> {
            JsonElement body = JsonParser.parseString(call.body.isEmpty() ? "[]" : inflated(call.body));
            JsonObject log = new JsonObject();
            log.add("records", body);
            log.addProperty("_owner", call.userId);
            log.addProperty("id", ids.incrementAndGet());
            table("pointlogs").put(text(log, "id"), log);
            JsonObject reply = new JsonObject();
            reply.addProperty("count", body.isJsonArray() ? body.getAsJsonArray().size() : 1);
            return reply;
        }, "log/upload");

        // badges and ads: what the account holds (awarded as stopwalk shows); the ad campaigns of the config
        route(call -> catalog, "listavailablebadge");
        route(list("badges"), "listbadgerecord", "listbadgerecordbypet");
        route(call -> JsonParser.parseString(config.getProperty("ads", "").isBlank() ? "{}"
                : config.getProperty("ads").replace("{base}", baseUrl())), "getpreference");

        // payment: unpaid; a billing item may be created, never paid
        route(call -> {
            knownTracker(targetAsTracker(call)); // an unknown tracker fails with CODE_NO_TRACKER
            JsonObject reply = new JsonObject();
            reply.addProperty("subscribable", true);
            return reply;
        }, "billing/checktype");
        route(call -> {
            JsonObject item = merge(new JsonObject(), call);
            long id = ids.incrementAndGet();
            item.addProperty("id", id);
            item.addProperty("billingItemId", id);
            item.addProperty("targetId", call.required("target"));
            item.addProperty("status", "NEW"); // new and unpaid
            item.addProperty("_owner", call.userId);
            item.addProperty("createTime", System.currentTimeMillis());
            table("billingitems").put(String.valueOf(id), item);
            return item;
        }, "billing/additem");
        route(call -> owned("billingitems", call, r -> call.required("target").equals(text(r, "targetId")))
                .stream().findFirst().orElseThrow(() -> new Fail(CODE_NO_BILLING_ITEM)), "billing/item");
        // the caller's billing account: registered on request, answered with its billing items
        route(call -> {
            JsonObject account = table("billingaccounts").computeIfAbsent(call.userId, id -> {
                JsonObject a = new JsonObject();
                a.addProperty("id", ids.incrementAndGet());
                a.addProperty("userId", Long.parseLong(id));
                a.addProperty("customerId", "customer-" + id);
                a.addProperty("createTime", System.currentTimeMillis());
                return a;
            });
            JsonObject reply = new JsonObject();
            reply.add("accountId", account.get("id"));
            return reply;
        }, "billing/register");
        route(call -> {
            JsonObject account = table("billingaccounts").get(call.userId);
            if (account == null) throw new Fail(CODE_NO_BILLING);
            JsonObject reply = account.deepCopy();
            reply.add("items", gson.toJsonTree(owned("billingitems", call, r -> true)));
            return reply;
        }, "billing/account");
        // the config's price plans (plans=name:months:price:currency[:recurring[:premium]],...)
        route(call -> {
            JsonArray plans = new JsonArray();
            for (String entry : config.getProperty("plans", "").split(",")) {
                if (entry.isBlank()) continue;
                String[] parts = entry.trim().split(":");
                JsonObject plan = new JsonObject();
                plan.addProperty("id", plans.size() + 1);
                plan.addProperty("name", parts[0]);
                plan.addProperty("months", Integer.parseInt(parts[1]));
                // price and listPrice are per month (the cards show them "/Mo"), total is the plan's
                int perMonth = Math.round(Integer.parseInt(parts[2]) / (float) Integer.parseInt(parts[1]));
                plan.addProperty("price", perMonth);
                plan.addProperty("listPrice", perMonth);
                plan.addProperty("total", Integer.parseInt(parts[2]));
                plan.addProperty("currency", parts[3]);
                plan.addProperty("recurring", parts.length > 4 && Boolean.parseBoolean(parts[4]));
                plan.addProperty("premium", parts.length > 5 && Boolean.parseBoolean(parts[5]));
                plan.addProperty("enable", true);
                plans.add(plan);
            }
            JsonObject reply = new JsonObject();
            reply.add("plans", plans);
            return reply;
        }, "priceplan/list");
        // no gift code is issued here, so every one is invalid; other payments are refused
        route(call -> {
            throw new Fail(call.param("code") != null ? CODE_GIFT_CODE_INVALID : CODE_NO_BILLING);
        }, "payment/submit");
        route(call -> table("billingitems").values().stream()
                .filter(r -> call.required("target").equals(text(r, "targetId"))).toList(), "billing/listitem");
        route(call -> {
            // an active (paid) item blocks closing; nothing is paid here, so none does unless a test made one
            JsonObject open = owned("billingitems", call, r -> "ACTIVE".equals(text(r, "status")))
                    .stream().findFirst().orElse(null);
            JsonObject reply = new JsonObject();
            reply.addProperty("pass", open == null);
            if (open != null) reply.add("itemNotPass", open.get("id"));
            return reply;
        }, "billing/precheckaccountclosure");
        route(call -> new ArrayList<>(), "payment/history", "paymentmethod/list");
        route(call -> {
            throw new Fail(CODE_NO_BILLING);
        }, "payment/token", "payment/precheck", "payment/prepay", "payment/status", "subscription/cancel",
                "payment/refund", "payment/cancel",
                "billing/transferitem", "payment/requestpremiumupgrade", "payment/calcupgradeprice",
                "payment/premiumupgrade", "paymentmethod/add", "paymentmethod/delete", "paymentmethod/setdefault",
                "portal/v1/pay", "portal/v1/epdq", "wechatpay/prepay", "wechatpay/submit",
                "wechatpay/precheck", "wechatpay/cancel");

        // remote toggles: the config's pages
        route(call -> new Raw((String) configured("toggle.map0").handle(call)), "scode/map0.html");
        route(call -> new Raw((String) configured("toggle.map1").handle(call)), "scode/map1.html");
        route(call -> new Raw((String) configured("toggle.coord").handle(call)), "scode/coord.html");
    }

    /** The app sends its point records as zlib-compressed JSON in URL-safe Base64 (ZlibTools); plain JSON passes as is. */
    private static String inflated(String body) {
        if (body.startsWith("[") || body.startsWith("{")) return body;
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getUrlDecoder().decode(body.trim()));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsInput()) throw new Fail(CODE_UNAVAILABLE);
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new Fail(CODE_UNAVAILABLE);
        } finally {
            inflater.end();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static final AtomicLong LAST_PUSH = new AtomicLong();

    /**
     * A walk push (MSG 203/204) for a friend with an account, as the app's MQTT-like message carries it; null for a
     * friend made by hand. Its time (also its SEQ, by which the app tells pushes apart) is later than the last one's.
     */
    private static JsonObject walkPush(String msg, JsonObject friend) {
        if (text(friend, "userId") == null) return null;
        long time = LAST_PUSH.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        JsonObject push = new JsonObject();
        push.addProperty("MSG", msg);
        push.addProperty("TRACKER", "0");
        push.addProperty("SEQ", msg + time);
        push.addProperty("time", time);
        return push;
    }

    /** Tells the friends (ids) with an account that the walk pet's live share started or ended for them (MSG 203). */
    private void liveSharePush(Call call, JsonObject share, String byName, boolean sharing, List<String> friends) {
        JsonObject pet = table("walkpets").get(text(share, "selectedPetId"));
        for (String id : friends) {
            JsonObject friend = table("friends").get(id.trim());
            JsonObject push = friend == null ? null : walkPush("203", friend);
            if (push == null) continue;
            push.addProperty("byUser", Long.parseLong(call.userId));
            push.addProperty("byName", byName);
            push.addProperty("petName", text(pet, "name"));
            push.addProperty("walk", text(share, "walkId"));
            push.addProperty("selectedpet", text(pet, "id"));
            push.addProperty("startTime", text(share, "startTime"));
            push.addProperty("sharing", sharing);
            message(text(friend, "userId"), 5, push);
        }
    }

    /** An AppMessage for the account, read by its next getmsgzip; answers the message's id. */
    private long message(String to, int type, JsonObject content) {
        long id = ids.incrementAndGet();
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("userId", Long.parseLong(to));
        message.addProperty("type", type);
        message.addProperty("createTime", System.currentTimeMillis());
        message.addProperty("_owner", to);
        table("messages").put(String.valueOf(id), message);
        content.addProperty("id", id);
        message.addProperty("content", gson.toJson(content));
        return id;
    }

    private static JsonArray friendsOf(JsonObject sharing) {
        if (!sharing.has("_friends")) sharing.add("_friends", new JsonArray());
        return sharing.getAsJsonArray("_friends");
    }

    private static JsonObject locationsOf(JsonObject sharing) {
        if (!sharing.has("_locations")) sharing.add("_locations", new JsonObject());
        return sharing.getAsJsonObject("_locations");
    }

    /** The share named by sharingid that was sent to the caller. */
    private JsonObject sharedWith(Call call) {
        JsonObject sharing = table("sharings").get(call.required("sharingid"));
        if (sharing == null || !friendsOf(sharing).contains(new JsonPrimitive(call.userId))) {
            throw new Fail(CODE_NOT_FOUND);
        }
        return sharing;
    }

    private static JsonObject location(Call call) {
        JsonObject location = new JsonObject();
        location.add("lat", value(call.required("lat")));
        location.add("lng", value(call.required("lng")));
        location.addProperty("time", System.currentTimeMillis());
        return location;
    }

    /** The accounts that share a pet with the caller, either way round, as family friends. */
    private List<JsonObject> family(Call call) {
        List<JsonObject> family = new ArrayList<>();
        for (JsonObject invitee : table("invitees").values()) {
            String other = call.userId.equals(text(invitee, "_owner")) ? text(invitee, "userId")
                    : call.userId.equals(text(invitee, "userId")) ? text(invitee, "_owner") : null;
            accounts.values().stream().filter(a -> text(a, "id").equals(other)).findFirst().ifPresent(a -> {
                JsonObject friend = new JsonObject();
                friend.add("id", a.get("id"));
                friend.add("userId", a.get("id"));
                friend.add("customer", a.get("name"));
                friend.add("pawfitId", a.get("pawfitId"));
                friend.addProperty("isFamily", true);
                friend.add("acceptedTime", invitee.get("acceptedTime"));
                if (family.stream().noneMatch(f -> f.get("id").equals(a.get("id")))) family.add(friend);
            });
        }
        return family;
    }

    private JsonObject shareToken(Call call) {
        JsonObject token = table("sharetokens").get(call.required("token"));
        if (token == null || table("pets").get(text(token, "pet")) == null) throw new Fail(CODE_SHARE_EXPIRED);
        return token;
    }

    /** InviteePetData: the pets others shared with the caller, as their owners keep them. */
    private List<JsonObject> sharedPets(Call call) {
        List<JsonObject> pets = new ArrayList<>();
        for (JsonObject invitee : table("invitees").values()) {
            JsonObject pet = table("pets").get(text(invitee, "pet"));
            if (pet == null || !call.userId.equals(text(invitee, "userId"))) continue;
            JsonObject shared = pet.deepCopy();
            shared.remove("tracker");
            shared.add("petId", pet.get("id"));
            shared.addProperty("ownerId", Long.parseLong(text(pet, "_owner")));
            if (pet.get("tracker") instanceof JsonObject tracker) {
                shared.add("trackerId", tracker.get("id"));
                shared.add("trackerIdentity", tracker.get("identity"));
            }
            pets.add(shared);
        }
        return pets;
    }

    private Object code(Call call) {
        return call.required("code").equals(codes.get(call.required("account").toLowerCase()));
    }

    /** checktype names the tracker as "target". */
    private Call targetAsTracker(Call call) {
        Call c = new Call();
        c.params.put("identity", call.required("target"));
        c.params.put("tracker", call.required("target"));
        return c;
    }
}
