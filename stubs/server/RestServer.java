/*
 * Stand-in of the app's REST server (the backend behind app.data.RestApi), for tests and the start
 * runner; it is no part of the app. It serves every endpoint of RestApi under PREFIX, the path of
 * the app's debug_local_api_url, from in-memory state seeded from stubs/server/seed.json: it checks
 * credentials and the Session-Token header, refuses with the app's error body {code, message}
 * (code 209 = invalid session, the code DefaultErrorHandler turns into its session event) and keeps
 * what the app sends, so that later requests and tests (received, user, edit) see it.
 * Run alone: main [port, 0 = a free one] [seed file]; it prints the port, then the base URL.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;

public final class RestServer {
    public static final String PREFIX = "/v1.2/";
    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");

    // Error codes of the body {code, message}. 209 and the 800..900 range are the ones the app
    // reads (DefaultErrorHandler, Login); the numbers inside that range are this stand-in's own.
    public static final int INVALID_SESSION = 209, BAD_REQUEST = 800, INVALID_CREDENTIALS = 801,
            WRONG_PASSWORD = 802, NOT_ALLOWED = 803, NOT_FOUND = 804, TAKEN = 805, NOT_REPORTED = 806;

    /** Key fields that come from the key's hardware, under the same names in seed and response. */
    private static final String[] HARDWARE_KEY_FIELDS = {"bleName", "deviceSerialNumber", "armFirmwareVersion",
            "armBootloaderVersion", "bleFirmwareVersion", "beaconMajor", "beaconMinor", "hardwareBleMacAddress",
            "hasNfcSticker", "hardwareFeatures"};
    private static final String[] ME_FIELDS = {"id", "email", "firstName", "lastName", "phone", "marketingOptIn",
            "shouldSetProfile", "tosAccepted"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject state;
    private final Map<String, String> sessions = new HashMap<>();  // Session-Token -> user id
    private final Map<String, List<JsonObject>> received = new LinkedHashMap<>();  // endpoint -> bodies
    private final List<String> requests = new ArrayList<>();
    private HttpServer http;

    public RestServer() throws IOException {
        this(DEFAULT_SEED);
    }

    public RestServer(Path seed) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED)
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
        System.out.println(server.baseUrl());
    }

    public synchronized RestServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to store as the app's debug_local_api_url (with debug_environment DEVELOPMENT). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    // ---- inspection and changes, for tests ----

    /** Copies of what the app sent to an endpoint, e.g. "event-logs", in order, each with _userId. */
    public synchronized List<JsonObject> received(String endpoint) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : received.getOrDefault(endpoint, new ArrayList<>())) copies.add(o.deepCopy());
        return copies;
    }

    /** Every request so far as "METHOD path app-trigger", the trigger header or "-". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** A copy of the user's stored state (profile, password, permissions, ...), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    /** Changes the live state (the seed's shape) under the server's lock. */
    public synchronized void edit(Consumer<JsonObject> change) {
        change.accept(state);
    }

    // ---- HTTP ----

    private static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static Refusal refuse(int code, String message) {
        return new Refusal(code == NOT_FOUND ? 404 : 400, code, message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Headers headers = exchange.getRequestHeaders();
            JsonElement body = JsonParser.parseReader(reader);
            synchronized (this) {
                String trigger = headers.getFirst("app-trigger");
                requests.add(method + " " + path + " " + (trigger == null ? "-" : trigger));
                reply = gson.toJson(route(method, path.split("/"), query, body, headers));
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = error(refusal.code, refusal.getMessage());
        } catch (RuntimeException malformed) {  // a body or parameter of the wrong shape
            status = 400;
            reply = error(BAD_REQUEST, "Malformed request: " + malformed);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return gson.toJson(o);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    /** True when the path has the pattern's segments; "*" matches any one segment. */
    private static boolean is(String[] path, String... pattern) {
        if (path.length != pattern.length) return false;
        for (int i = 0; i < path.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(path[i])) return false;
        }
        return true;
    }

    private JsonElement route(String method, String[] p, Map<String, String> q, JsonElement body, Headers headers) {
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        // Reached without a session.
        if (post && is(p, "account", "login")) return login(object(body));
        if (post && is(p, "account", "reset-password")) {
            JsonObject request = object(body);
            boolean known = userByEmail(text(request, "email")) != null;
            keep("account/reset-password", null, request).addProperty("known", known);
            return new JsonObject();
        }
        if (post && is(p, "account", "logout-handler")) {
            sessions.remove(headers.getFirst("Session-Token"));
            return new JsonObject();
        }

        // The app reports diagnostics from the sign-in screen too (app show), before any session.
        if (post && is(p, "diagnostics")) {
            keep("diagnostics", headers.getFirst("Session-Token") == null ? null : session(headers), object(body));
            return new JsonObject();
        }
        JsonObject user = session(headers);
        if (get && is(p, "users", "me")) return me(user);
        if (get && is(p, "users", "me", "permissions")) {
            JsonObject o = new JsonObject();
            o.add("permissions", flags(user.getAsJsonArray("permissions")));
            return o;
        }
        if (put && is(p, "account", "accept-tos")) {
            user.addProperty("tosAccepted", true);
            return me(user);
        }
        if (post && is(p, "account", "set-profile")) return setProfile(user, object(body));
        if (post && is(p, "account", "change-password")) return changePassword(user, object(body));
        if (get && is(p, "account", "exchange-security")) return exchangeSecurity(user, q.get("etag"), headers);
        if (get && is(p, "account", "keychain")) return access(user);
        if (put && is(p, "installations", "*")) {
            keep("installations", user, object(body)).addProperty("installationId", p[1]);
            return new JsonObject();
        }
        if (post && is(p, "event-logs")) return addEventLogs(user, object(body));
        if (post && (is(p, "feedback") || is(p, "scenarios") || is(p, "debug", "push-reply"))) {
            keep(String.join("/", p), user, object(body));
            return new JsonObject();
        }
        if (get && is(p, "hardware", "payload")) {
            JsonObject hardware = hardwareByBleName(required(q, "bleName"));
            if (!hasKeyFor(user, text(hardware, "id"))) throw refuse(NOT_FOUND, "No access to " + q.get("bleName"));
            JsonObject o = new JsonObject();
            o.add("payload", bytes(text(hardware, "cloudPayload")));
            return o;
        }
        if (get && is(p, "hardware")) return hardwareByBleName(user, required(q, "bleName"), required(q, "domainId"));
        if (is(p, "hardware", "*", "activation") && (get || put)) {
            JsonObject hardware = find("hardware", p[1]);
            if (hardware == null) throw refuse(NOT_FOUND, "No hardware " + p[1]);
            return put ? activate(user, hardware) : activationStatus(hardware);
        }
        if (get && is(p, "hardware", "*", "event-configurations")) return eventConfigurations(hardwareByBleName(p[1]));
        if (post && is(p, "event-configurations")) return addEventConfiguration(user, object(body));
        if (get && is(p, "domains", "*", "hardware", "*", "schedules", "payload")) {
            JsonObject hardware = hardwareOfDomain(user, p[1], p[3]);
            JsonArray list = new JsonArray();
            for (JsonElement instruction : hardware.getAsJsonArray("scheduleInstructions")) {
                JsonObject o = new JsonObject();
                o.add("version", hardware.get("scheduleVersion"));
                o.add("payload", bytes(instruction.getAsString()));
                list.add(o);
            }
            return list;
        }
        if (get && is(p, "domains", "*", "hardware", "*", "time-instruction", "payload")) {
            JsonObject hardware = hardwareOfDomain(user, p[1], p[3]);
            // The lock's offset from UTC now, in minutes, as a signed 16-bit big-endian number.
            int offset = ZoneId.of(text(hardware, "timeZone")).getRules().getOffset(Instant.now()).getTotalSeconds() / 60;
            JsonObject o = new JsonObject();
            o.add("payload", bytes(String.format("%04x", offset & 0xFFFF)));
            return o;
        }
        if (get && is(p, "rssi-sample", "estimation-intervals")) return state.getAsJsonArray("rssiEstimationIntervals");
        if (get && is(p, "rssi-sample", "count")) {
            String hardwareId = required(q, "hardwareId"), sampledById = required(q, "sampledById");
            int count = 0;
            for (JsonObject sample : received.getOrDefault("rssi-sample", new ArrayList<>())) {
                if (hardwareId.equals(idOf(sample, "hardware")) && sampledById.equals(idOf(sample, "user"))) count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            return o;
        }
        if (post && is(p, "rssi-sample")) {
            JsonObject sample = object(body);
            idOf(sample, "user");
            if (find("hardware", idOf(sample, "hardware")) == null) throw refuse(NOT_FOUND, "No hardware " + idOf(sample, "hardware"));
            JsonObject kept = keep("rssi-sample", user, sample);
            kept.addProperty("id", "rssi-" + received.get("rssi-sample").size());
            return kept;
        }
        throw refuse(NOT_FOUND, "No endpoint " + method + " " + String.join("/", p));
    }

    // ---- account ----

    private JsonObject login(JsonObject request) {
        JsonObject user = userByEmail(text(request, "email"));
        if (user == null || !text(user, "password").equals(text(request, "password"))) {
            throw refuse(INVALID_CREDENTIALS, "Invalid email or password");
        }
        String token = newSession(user);
        JsonObject o = me(user);
        o.addProperty("authToken", token);
        o.addProperty("sessionToken", token);
        for (String f : new String[]{"isActive", "isVerified", "hasFeedbackForm"}) o.add(f, user.get(f));
        return o;
    }

    private JsonObject session(Headers headers) {
        String userId = sessions.get(headers.getFirst("Session-Token"));
        if (userId == null) throw refuse(INVALID_SESSION, "Invalid session token");
        return find("users", userId);
    }

    private String newSession(JsonObject user) {
        String token = "r:" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, text(user, "id"));
        return token;
    }

    private JsonObject me(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String f : ME_FIELDS) o.add(f, user.get(f));
        return o;
    }

    /** Ends every session of the user and opens a new one, whose token the app keeps. */
    private JsonObject changePassword(JsonObject user, JsonObject request) {
        if (!text(user, "password").equals(text(request, "password"))) {
            throw new Refusal(404, WRONG_PASSWORD, "The current password is wrong");  // the app reads it from the 404
        }
        String newPassword = text(request, "newPassword");
        if (newPassword.isEmpty()) throw refuse(BAD_REQUEST, "newPassword is empty");
        user.addProperty("password", newPassword);
        sessions.values().removeIf(text(user, "id")::equals);
        JsonObject o = new JsonObject();
        o.addProperty("sessionToken", newSession(user));
        return o;
    }

    /** Also takes password and signedTos, which the set-profile screen sends. */
    private JsonObject setProfile(JsonObject user, JsonObject request) {
        for (String f : new String[]{"firstName", "lastName"}) {
            if (text(request, f).trim().isEmpty()) throw refuse(BAD_REQUEST, f + " is empty");
            user.add(f, request.get(f));
        }
        for (String f : new String[]{"phone", "marketingOptIn"}) if (request.has(f)) user.add(f, request.get(f));
        if (present(request, "password")) user.add("password", request.get("password"));
        if (present(request, "signedTos")) user.add("tosAccepted", request.get("signedTos"));
        user.addProperty("shouldSetProfile", false);
        keep("account/set-profile", user, request);
        return me(user);
    }

    // ---- access ----

    private JsonObject exchangeSecurity(JsonObject user, String etag, Headers headers) {
        String version = headers.getFirst("app-version");
        JsonObject versions = state.getAsJsonObject("appVersions");
        JsonObject o = new JsonObject();
        o.addProperty("serverTime", rfc3339(new Date()));
        o.addProperty("updateAccess", !text(access(user), "etag").equals(etag));
        o.addProperty("recommendUpdateApp", older(version, text(versions, "recommended")));
        o.addProperty("updateApp", older(version, text(versions, "minimum")));
        o.add("flushEventLogs", user.get("flushEventLogs"));
        return o;
    }

    /** The user's keys, keychains and domains; expired keychains and their keys are left out. */
    private JsonObject access(JsonObject user) {
        JsonArray domains = new JsonArray(), keys = new JsonArray(), keychains = new JsonArray();
        JsonObject domainPermissions = user.getAsJsonObject("domains");
        Set<String> domainIds = new LinkedHashSet<>(domainPermissions.keySet());
        for (JsonElement id : user.getAsJsonArray("keychains")) {
            JsonObject keychain = find("keychains", id.getAsString());
            if (keychain == null || parseDate(text(keychain, "expirationDate")).before(new Date())) continue;
            String domainId = text(keychain, "domainId");
            domainIds.add(domainId);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "domainId", "name", "canEditActivationTime"}) o.add(f, keychain.get(f));
            o.add("domainName", find("domains", domainId).get("name"));
            o.add("startDate", dateWrapper(keychain.get("startDate")));
            o.add("expirationDate", dateWrapper(keychain.get("expirationDate")));
            JsonArray grid = new JsonArray();
            for (JsonElement day : keychain.getAsJsonArray("securityLevel")) {
                JsonArray hours = new JsonArray();
                for (char level : day.getAsString().toCharArray()) hours.add(level - '0');
                grid.add(hours);
            }
            o.add("securityLevel", grid);
            o.add("permissions", flags(keychain.getAsJsonArray("permissions")));
            keychains.add(o);
            for (JsonElement key : keychain.getAsJsonArray("keys")) keys.add(key(key.getAsJsonObject(), keychain));
        }
        for (String id : domainIds) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("name", find("domains", id).get("name"));
            JsonArray granted = domainPermissions.getAsJsonArray(id);
            o.add("permissions", flags(granted == null ? new JsonArray() : granted));
            domains.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("featureFlag", state.get("featureFlag"));
        o.add("domains", domains);
        o.add("keys", keys);
        o.add("keychains", keychains);
        o.addProperty("etag", sha1(gson.toJson(o)));
        return o;
    }

    private JsonObject key(JsonObject seedKey, JsonObject keychain) {
        JsonObject hardware = find("hardware", text(seedKey, "hardwareId"));
        JsonObject o = seedKey.deepCopy();
        o.add("keychainId", keychain.get("id"));
        o.add("domainId", keychain.get("domainId"));
        o.add("aesKey", bytes(text(seedKey, "aesKey")));
        for (String f : HARDWARE_KEY_FIELDS) o.add(f, hardware.get(f));
        int latest = hardware.get("scheduleVersion").getAsInt();
        o.add("latestHardwareScheduleVersion", latest > 0 ? new JsonPrimitive(latest) : JsonNull.INSTANCE);
        o.addProperty("updateHardwareSchedule", latest > hardware.get("scheduleVersionOnLock").getAsInt());
        o.add("setupVerified", hardware.get("activated"));
        return o;
    }

    /** Keeps each log; a successful activation or schedule upload is recorded on its hardware. */
    private JsonObject addEventLogs(JsonObject user, JsonObject request) {
        JsonArray logs = request.getAsJsonArray("eventLogs");
        if (logs == null) throw refuse(BAD_REQUEST, "eventLogs missing");
        for (JsonElement element : logs) {
            JsonObject log = keep("event-logs", user, element.getAsJsonObject());
            JsonObject hardware = present(log, "hardwareId") ? find("hardware", text(log, "hardwareId")) : null;
            if (hardware == null || !present(log, "status") || !log.get("status").getAsBoolean()) continue;
            if ("activation".equals(text(log, "activity"))) hardware.addProperty("activationReported", true);
            if ("setSchedule".equals(text(log, "activity"))) hardware.add("scheduleVersionOnLock", hardware.get("scheduleVersion"));
        }
        user.addProperty("flushEventLogs", false);
        return new JsonObject();
    }

    // ---- hardware and installer ----

    private JsonObject hardwareByBleName(String bleName) {
        for (JsonElement h : state.getAsJsonArray("hardware")) {
            if (bleName.equals(text(h.getAsJsonObject(), "bleName"))) return h.getAsJsonObject();
        }
        throw refuse(NOT_FOUND, "No hardware named " + bleName);
    }

    private JsonObject hardwareByBleName(JsonObject user, String bleName, String domainId) {
        requireDomainPermission(user, domainId, "app.addDoor");
        JsonObject hardware = hardwareByBleName(bleName);
        JsonElement owner = hardware.get("domainId");
        if (!owner.isJsonNull() && !owner.getAsString().equals(domainId)) {
            throw refuse(TAKEN, bleName + " belongs to another place");
        }
        JsonObject o = new JsonObject();
        o.add("hardwareId", hardware.get("id"));
        return o;
    }

    private JsonObject addEventConfiguration(JsonObject user, JsonObject request) {
        String domainId = idOf(request, "domain"), hardwareId = idOf(request, "hardware");
        requireDomainPermission(user, domainId, "app.addDoor");
        JsonObject hardware = find("hardware", hardwareId);
        if (hardware == null) throw refuse(NOT_FOUND, "No hardware " + hardwareId);
        JsonElement owner = hardware.get("domainId");
        if (!owner.isJsonNull() && !owner.getAsString().equals(domainId)) {
            throw refuse(TAKEN, text(hardware, "bleName") + " belongs to another place");
        }
        hardware.addProperty("domainId", domainId);
        JsonObject configuration = new JsonObject();
        configuration.addProperty("id", "ec-" + UUID.randomUUID());
        configuration.add("name", request.get("name"));
        configuration.addProperty("domainId", domainId);
        configuration.addProperty("hardwareId", hardwareId);
        configuration.add("hardwareSequentialNumber", request.get("hardwareSequentialNumber"));
        state.getAsJsonArray("eventConfigurations").add(configuration);
        keep("event-configurations", user, request);
        return configuration;
    }

    private JsonObject eventConfigurations(JsonObject hardware) {
        JsonArray list = new JsonArray();
        for (JsonElement c : state.getAsJsonArray("eventConfigurations")) {
            if (text(hardware, "id").equals(text(c.getAsJsonObject(), "hardwareId"))) list.add(c);
        }
        JsonElement domainId = hardware.get("domainId");
        JsonObject o = new JsonObject();
        o.add("domain", domainId.isJsonNull() ? JsonNull.INSTANCE : find("domains", domainId.getAsString()));
        o.add("eventConfigurations", list);
        return o;
    }

    private JsonObject activationStatus(JsonObject hardware) {
        JsonObject o = new JsonObject();
        o.add("isActivated", hardware.get("activated"));
        o.add("error", JsonNull.INSTANCE);
        return o;
    }

    /** Activation needs the permission in the lock's place and a reported successful activation. */
    private JsonObject activate(JsonObject user, JsonObject hardware) {
        JsonElement domainId = hardware.get("domainId");
        if (domainId.isJsonNull()) throw refuse(NOT_ALLOWED, text(hardware, "bleName") + " belongs to no place");
        requireDomainPermission(user, domainId.getAsString(), "app.activateHardware");
        if (!hardware.get("activationReported").getAsBoolean()) {
            throw refuse(NOT_REPORTED, "No successful activation of " + text(hardware, "bleName") + " was reported");
        }
        hardware.addProperty("activated", true);
        return activationStatus(hardware);
    }

    /** The hardware, when it is in that place and the user has a key to it or rights in the place. */
    private JsonObject hardwareOfDomain(JsonObject user, String domainId, String hardwareId) {
        JsonObject hardware = find("hardware", hardwareId);
        if (hardware == null || !domainId.equals(optText(hardware, "domainId"))
                || !(hasKeyFor(user, hardwareId) || user.getAsJsonObject("domains").has(domainId))) {
            throw refuse(NOT_FOUND, "No hardware " + hardwareId + " in " + domainId);
        }
        return hardware;
    }

    private boolean hasKeyFor(JsonObject user, String hardwareId) {
        JsonArray keys = access(user).getAsJsonArray("keys");
        for (JsonElement key : keys) if (hardwareId.equals(text(key.getAsJsonObject(), "hardwareId"))) return true;
        return false;
    }

    private void requireDomainPermission(JsonObject user, String domainId, String permission) {
        if (find("domains", domainId) == null) throw refuse(NOT_FOUND, "No place " + domainId);
        JsonArray granted = user.getAsJsonObject("domains").getAsJsonArray(domainId);
        if (granted == null || !granted.contains(new JsonPrimitive(permission))) {
            throw refuse(NOT_ALLOWED, "Not allowed: " + permission + " in " + domainId);
        }
    }

    // ---- state helpers ----

    private JsonObject keep(String endpoint, JsonObject user, JsonObject body) {
        JsonObject kept = body.deepCopy();
        kept.add("_userId", user == null ? JsonNull.INSTANCE : user.get("id"));
        received.computeIfAbsent(endpoint, e -> new ArrayList<>()).add(kept);
        return kept;
    }

    private JsonObject find(String collection, String id) {
        for (JsonElement e : state.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (text(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject object(JsonElement body) {
        if (!body.isJsonObject()) throw refuse(BAD_REQUEST, "A JSON object is expected");
        return body.getAsJsonObject();
    }

    private static boolean present(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    private static String text(JsonObject o, String field) {
        if (!present(o, field)) throw refuse(BAD_REQUEST, field + " missing");
        return o.get(field).getAsString();
    }

    private static String optText(JsonObject o, String field) {
        return present(o, field) ? o.get(field).getAsString() : null;
    }

    /** The id of a nested {id} object such as hardware or user. */
    private static String idOf(JsonObject o, String field) {
        if (!present(o, field) || !o.get(field).isJsonObject()) throw refuse(BAD_REQUEST, field + ".id missing");
        return text(o.getAsJsonObject(field), "id");
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw refuse(BAD_REQUEST, name + " missing");
        return value;
    }

    /** {name: true, ...} for a list of permission names. */
    private static JsonObject flags(JsonArray names) {
        JsonObject o = new JsonObject();
        for (JsonElement name : names) o.addProperty(name.getAsString(), true);
        return o;
    }

    private static JsonObject dateWrapper(JsonElement date) {
        JsonObject o = new JsonObject();
        o.add("date", date);
        return o;
    }

    /** Hex text as a list of unsigned byte values. */
    private static JsonArray bytes(String hex) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < hex.length(); i += 2) list.add(Integer.parseInt(hex.substring(i, i + 2), 16));
        return list;
    }

    /** True when the app's version (e.g. "3.23.4-huawei") is below the given one; unknown is not. */
    private static boolean older(String version, String than) {
        if (version == null || !version.matches("\\d+(\\.\\d+)*.*")) return false;
        int[] a = numbers(version), b = numbers(than);
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int[] numbers(String version) {
        return Arrays.stream(version.replaceAll("^(\\d+(\\.\\d+)*).*", "$1").split("\\."))
                .mapToInt(Integer::parseInt).toArray();
    }

    private static SimpleDateFormat rfc3339Format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String rfc3339(Date date) {
        return rfc3339Format().format(date);
    }

    private static Date parseDate(String text) {
        try {
            return rfc3339Format().parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("Seed date " + text, e);
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
