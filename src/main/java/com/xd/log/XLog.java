/*
 * Thin wrappers that send debug and error lines to Android's Log.
 */
package com.xd.log;

import android.util.Log;

public final class XLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
