/*
 * Static entry point for the host game: each method logs its name with android.util.Log and
 * forwards to the XdManager singleton. Activity lifecycle callbacks are relayed one-to-one, for
 * the host activity to call from its matching overrides. Advert show and hide are wrapped in a
 * Runnable and handed to XAndroidManager.execute rather than called directly.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xd.android.XAndroidManager;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.sdk.advert.AdvertParams;

public final class OverseasSDK {

    /**
     * Log tag shared by every method; messages go out at error level even though they only trace
     * calls.
     */
    private static final String TAG = "OverseasSDK";

    public static void init(Activity activity, XdInitListener xdInitListener) {
        Log.e(TAG, "init");
        XdManager.get().init(activity, xdInitListener);
    }

    /**
     * Unlike the rest this is an instance method, so it needs an OverseasSDK object; the answer
     * comes straight from XdManager with no deferral.
     */
    public boolean hasAdvert() {
        Log.e(TAG, "hasAdvert");
        return XdManager.get().hasAdvert();
    }

    public static void showAdvert(final AdvertParams advertParams, final XdAdvertListener xdAdvertListener) {
        Log.e(TAG, "showAdvert");
        // Parameters are final because the anonymous Runnable captures them; the advert is shown
        // whenever execute runs that Runnable.
        XAndroidManager.getIns().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        XdManager.get().showAdvert(advertParams, xdAdvertListener);
                    }
                }
        );
    }


    public static void hideAdvert(final AdvertParams advertParams) {
        Log.e(TAG, "hideAdvert");
        // Hiding takes no listener, so the caller gets no completion signal from here.
        XAndroidManager.getIns().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        XdManager.get().hideAdvert(advertParams);
                    }
                }
        );
    }

    // ILifeCycle

    public static void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");
        XdManager.get().onCreate(savedInstanceState);
    }

    public static void onStart() {
        Log.e(TAG, "onStart");
        XdManager.get().onStart();
    }

    public static void onRestart() {
        Log.e(TAG, "onRestart");
        XdManager.get().onRestart();
    }

    public static void onResume() {
        Log.e(TAG, "onResume");
        XdManager.get().onResume();
    }

    public static void onPause() {
        Log.e(TAG, "onPause");
        XdManager.get().onPause();
    }

    public static void onStop() {
        Log.e(TAG, "onStop");
        XdManager.get().onStop();
    }

    public static void onNewIntent(Intent intent) {
        Log.e(TAG, "onNewIntent");
        XdManager.get().onNewIntent(intent);
    }

    /**
     * The Activity's onDestroy maps to XdManager.destroy, the only forwarder whose target name
     * differs from its own.
     */
    public static void onDestroy() {
        Log.e(TAG, "onDestroy");
        XdManager.get().destroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two codes are logged; the Intent is forwarded without logging.
        Log.e(TAG, "onActivityResult" + " requestCode:" + requestCode + ", resultCode:" + resultCode);
        XdManager.get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission names and grant results are forwarded but not logged.
        Log.e(TAG, "onRequestPermissionsResult" + " requestCode:" + requestCode);
        XdManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onBackPressed() {
        Log.e(TAG, "onBackPressed");
        XdManager.get().onBackPressed();
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged");
        XdManager.get().onConfigurationChanged(newConfig);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");
        XdManager.get().onSaveInstanceState(outState);
    }

    public static void attachBaseContext(Context base) {
        Log.e(TAG, "attachBaseContext");
        XdManager.get().attachBaseContext(base);
    }

}
