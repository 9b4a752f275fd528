package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in REST server over HTTP: login, keychain download, event-log upload, logout. */
public class RestServerTest {
    private RestServer server;
    private int status;

    @Before
    public void start() throws Exception {
        server = new RestServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("app-trigger", "login");
        if (token != null) c.setRequestProperty("Session-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void loginKeychainEventLogsLogout() throws Exception {
        assertEquals(801, call("POST", "account/login", null, "{\"email\":\"alice@example.com\",\"password\":\"x\"}").get("code").getAsInt());
        assertEquals(209, call("GET", "account/keychain", null, null).get("code").getAsInt());
        assertEquals(400, status);

        String token = call("POST", "account/login", null, "{\"email\":\"alice@example.com\",\"password\":\"alice-pass-1\"}")
                .get("authToken").getAsString();
        assertTrue(call("GET", "account/exchange-security", token, null).get("updateAccess").getAsBoolean());
        JsonObject access = call("GET", "account/keychain", token, null);
        assertEquals(2, access.getAsJsonArray("keychains").size());  // the 2020 keychain has expired
        JsonObject key = access.getAsJsonArray("keys").get(0).getAsJsonObject();
        assertEquals("IXN-A1B2", key.get("bleName").getAsString());
        assertEquals(16, key.getAsJsonArray("aesKey").size());
        assertTrue(key.get("updateHardwareSchedule").getAsBoolean());
        String etag = access.get("etag").getAsString();
        assertFalse(call("GET", "account/exchange-security?etag=" + etag, token, null).get("updateAccess").getAsBoolean());

        String log = "{\"eventLogs\":[{\"hardwareId\":\"hw-harbour-main\",\"activity\":\"setSchedule\",\"status\":true}]}";
        assertEquals(0, call("POST", "event-logs", token, log).size());
        assertEquals("user-alice", server.received("event-logs").get(0).get("_userId").getAsString());
        JsonArray keys = call("GET", "account/keychain", token, null).getAsJsonArray("keys");
        assertFalse(keys.get(0).getAsJsonObject().get("updateHardwareSchedule").getAsBoolean());
        JsonElement flush = call("GET", "account/exchange-security?etag=" + etag, token, null).get("flushEventLogs");
        assertFalse(flush.getAsBoolean());

        call("POST", "account/logout-handler", token, null);
        assertEquals(209, call("GET", "users/me", token, null).get("code").getAsInt());
    }
}
