package com.xd;

import com.google.gson.Gson;
import com.xd.log.XLog;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

/**
 * Shared helpers: SDK creation by factory name, string checks, JSON and message formatting.
 */
public final class XUtils {
    /**
     * Gson is thread-safe, so one instance is shared.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returns null when the factory class named by the type is not on the classpath.
     */
    public static ISDK createSDK(SDKType type) {
        try {
            // The named class needs a public no-arg constructor; one that is not an ISDKFactory
            // throws ClassCastException, which is not caught here.
            ISDKFactory factory = (ISDKFactory) Class.forName(type.getFactoryName()).newInstance();
            return factory.createSDK();
        } catch (ClassNotFoundException e) {
            XLog.e("XUtils", "no factory: " + type.getFactoryName());
        } catch (InstantiationException | IllegalAccessException e) {
            XLog.e("XUtils", "factory failed: " + e);
        }
        return null;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson returns null for a null or empty json string.
        return GSON.fromJson(json, clazz);
    }

    /**
     * Replaces {0}, {1} ... with the arguments in order.
     */
    public static String format(String pattern, Object... args) {
        String result = pattern;
        // Each index is replaced wherever it appears, e.g. "{0}-{1}-{0}" with "a", 2 gives
        // "a-2-a"; a null argument becomes "null".
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }
}
