/*
 * Stand-in for the game's server, which can't be had here: a small HTTP server on loopback at the
 * port of server_url in xdConfig.properties. It checks each request's sign with app_key, keeps one
 * account per device id, and answers activate, login, role regist/login/session, chr report and
 * pay. It also stands in for billing: an order is unpaid unless a test marked the next order paid.
 * Tests set an account's identity, or an error code for a path, here too.
 */
package com.xd.stub;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xd.framework.common.BaseSignDTO;
import com.xd.properties.PropertiesUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class GameServerStub {
    private static GameServerStub running;

    private final String appKey;
    private final Map<String, JsonObject> accountsByDevice = new HashMap<>();
    private final Map<String, List<JsonObject>> requests = new HashMap<>();
    private boolean nextOrderPaid;
    private final Map<String, JsonObject> errors = new HashMap<>();
    private int orderNum;

    private GameServerStub(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Starts the server once, on the port and key of the app's xdConfig.properties.
     */
    public static synchronized GameServerStub start(Context context) throws IOException {
        if (running == null) {
            Properties config = PropertiesUtils.loadProperties(context, "xdConfig.properties");
            URI serverUrl = URI.create(config.getProperty("server_url"));
            final GameServerStub stub = new GameServerStub(config.getProperty("app_key"));
            HttpServer server = HttpServer.create(new InetSocketAddress(serverUrl.getHost(), serverUrl.getPort()), 0);
            server.createContext("/", exchange -> stub.handle(exchange));
            server.start();
            running = stub;
        }
        return running;
    }

    public synchronized void markNextOrderPaid() {
        nextOrderPaid = true;
    }

    public synchronized void setIdentity(String uid, int identity) {
        accountOf(uid).addProperty("identity", identity);
    }

    /**
     * Every request on the path is answered with this code and message and no data; a null
     * message answers normally again.
     */
    public synchronized void setError(String path, int code, String msg) {
        errors.put(path, msg == null ? null : answer(code, msg, null));
    }

    /**
     * The signed requests received on a path, oldest first.
     */
    public synchronized List<JsonObject> getRequests(String path) {
        List<JsonObject> received = requests.get(path);
        return received == null ? new ArrayList<JsonObject>() : new ArrayList<>(received);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
        JsonObject answer;
        if (!body.has("sign") || !BaseSignDTO.sign(body, appKey).equals(body.get("sign").getAsString())) {
            answer = answer(401, "sign error", null);
        } else {
            if (!requests.containsKey(path)) {
                requests.put(path, new ArrayList<JsonObject>());
            }
            requests.get(path).add(body);
            answer = errors.get(path) != null ? errors.get(path) : answer(path, body);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject body) {
        JsonObject data = new JsonObject();
        switch (path) {
            case "/activate":
                data.addProperty("version_code", 1);
                data.addProperty("language_version", "zh_CN");
                data.addProperty("wv_forget", "http://127.0.0.1/forget");
                data.addProperty("wv_protocol", "http://127.0.0.1/protocol");
                data.addProperty("ad_callback", 0);
                return answer(0, "ok", data);
            case "/login":
                String deviceId = body.get("device_id").getAsString();
                JsonObject account = accountsByDevice.get(deviceId);
                if (account == null) {
                    account = new JsonObject();
                    account.addProperty("uid", String.valueOf(100000 + accountsByDevice.size() + 1));
                    account.addProperty("identity", 1);
                    accountsByDevice.put(deviceId, account);
                }
                account.addProperty("token", UUID.randomUUID().toString());
                account.addProperty("session", UUID.randomUUID().toString());
                return answer(0, "ok", account);
            case "/role/regist":
            case "/role/login":
                data.addProperty("ad_callback", false);
                return answer(0, "ok", data);
            case "/role/session":
                JsonObject player = accountOf(body.get("uid").getAsString());
                if (player == null) {
                    return answer(403, "not logged in", null);
                }
                data.addProperty("identity", player.get("identity").getAsInt());
                data.addProperty("session", player.get("session").getAsString());
                return answer(0, "ok", data);
            case "/chr/report":
                return answer(0, "ok", null);
            case "/pay":
                JsonObject payer = accountOf(body.get("uid").getAsString());
                if (payer == null || !payer.get("token").equals(body.get("token"))) {
                    return answer(403, "not logged in", null);
                }
                data.addProperty("orderId", "order" + (++orderNum));
                if (nextOrderPaid) {
                    nextOrderPaid = false;
                    return answer(0, "paid", data);
                }
                return answer(402, "unpaid", data);
            default:
                return answer(404, "no such path: " + path, null);
        }
    }

    private JsonObject accountOf(String uid) {
        for (JsonObject account : accountsByDevice.values()) {
            if (account.get("uid").getAsString().equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject answer(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
