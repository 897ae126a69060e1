/*
 * Wrappers over android.util.Log that tag every debug and error message "XdPrivacy".
 */
package com.sdk.xd_privacy.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "XdPrivacy";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
