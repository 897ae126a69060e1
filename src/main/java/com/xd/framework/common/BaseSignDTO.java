/*
 * Builds the common body of a signed request. setBaseValue fills the device, package and channel
 * fields from the activity and the framework data, and setTimestamp adds the time. setSign then
 * turns every non-transient field into a Gson tree and stores an MD5 sign over it. setSign must
 * run after every field, including a subclass's, has its final value, because a later change is
 * not in the sign.
 */
package com.xd.framework.common;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request the game server checks: the device's base values, a timestamp, and a sign over every
 * field.
 */
public class BaseSignDTO {
    private String device_id;
    private String package_name;
    private String channel_id;
    private String timestamp;
    private String sign;

    public BaseSignDTO setBaseValue(Activity activity) {
        device_id = XAndroidUtils.getDeviceMark(activity);
        package_name = activity.getPackageName();
        channel_id = XdManager.get().getXdData().getChannelId();
        return this;
    }

    public BaseSignDTO setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public void setSign() {
        // Gson leaves null fields out of the tree by default, so unset fields are neither sent nor
        // signed.
        sign = sign(new Gson().toJsonTree(this).getAsJsonObject(), XdManager.get().getXdData().getAppKey());
    }

    public String getSign() {
        return sign;
    }

    /**
     * md5 of "name=value&" for every field but sign, sorted by name, then the app key.
     */
    public static String sign(JsonObject fields, String appKey) {
        // TreeMap sorts the keys in String order, so for example channel_id is hashed before
        // device_id.
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        // On a second setSign the old sign is in the tree, and removing it here keeps it out of
        // the new hash.
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
            // Each value must be a JSON primitive, because getAsString fails on an object or
            // array; nested params have to travel as a JSON string, as XdPaySignDTO does with
            // cp_expand.
            text.append(entry.getKey()).append('=').append(entry.getValue().getAsString()).append('&');
        }
        text.append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // Signum 1 reads the digest as unsigned, and %032x pads it back to 32 hex digits, so a
            // digest that starts with byte 0x0f gives "0f…" and not a shorter string.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
