/*
 * Sends a JSON body by HTTP POST on a new thread for each call. The answer is parsed as code, msg
 * and data, with data mapped to the given class. The HttpResult is then posted to the main looper,
 * so the listener runs on the main thread. Any exception from connecting through to parsing
 * becomes a result with code -1, so the listener hears about the failure instead of the worker
 * thread throwing.
 */
package com.xd.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xd.log.XLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON off the main thread and hands the parsed answer to the listener on the main thread.
 */
public final class HttpUtils {
    private static final HttpUtils ins = new HttpUtils();
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread called
     * postJson.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpUtils getIns() {
        return ins;
    }

    public <T> void postJson(final String url, final String json, final HttpListener<T> listener, final Class<T> clazz) {
        // Each call starts its own thread with no pool or queue, so several requests can finish in
        // any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResult<T> result = post(url, json, clazz);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinishRequest(result);
                    }
                });
            }
        }).start();
    }

    private <T> HttpResult<T> post(String url, String json, Class<T> clazz) {
        try {
            XLog.d("HttpUtils", "post " + url + " " + json);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each get 10 seconds; a timeout throws and ends as code -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body is written and the stream closed before the answer is read, since
            // HttpURLConnection sends the request when the response is asked for.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an HTTP status of 400 or above, getInputStream throws, so server error pages
            // also come back as code -1 with the exception's message.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The answer must be a JSON object; any other body throws and becomes code -1.
            JsonObject answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            JsonElement data = answer.get("data");
            // A missing or JSON-null data gives null, so callers should check getData even when
            // the result is a success.
            T value = data == null || data.isJsonNull() ? null : gson.fromJson(data, clazz);
            JsonElement msg = answer.get("msg");
            // A missing code makes get return null and throw, which turns the answer into code -1;
            // a missing msg becomes an empty string.
            return new HttpResult<>(answer.get("code").getAsInt(), msg == null ? "" : msg.getAsString(), value);
        } catch (Exception e) {
            XLog.e("HttpUtils", "post " + url + " failed: " + e);
            // String.valueOf turns a null exception message into the text "null".
            return new HttpResult<>(-1, String.valueOf(e.getMessage()), null);
        }
    }
}
