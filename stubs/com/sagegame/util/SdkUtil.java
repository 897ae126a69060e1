/*
 * Stand-in for the game SDK's outside utility library, which can't be had here. It only keeps the
 * activity it was given at init.
 */
package com.sagegame.util;

import android.app.Activity;
import android.util.Log;

public class SdkUtil {
    private static final SdkUtil instance = new SdkUtil();
    private Activity activity;

    public static SdkUtil getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.d("SdkUtil", "init " + activity);
    }
}
