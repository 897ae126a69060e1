/*
 * Lists the host activity's callbacks in the shapes Activity gives them, including
 * attachBaseContext and the activity result inherited from IActivityResult. XdManager has a method
 * of the same name for each one and forwards it to its ServiceContext.
 */
package com.xd.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The host activity's callbacks that the framework forwards to its services and SDKs.
 */
public interface ILifeCycle extends IActivityResult {
    void attachBaseContext(Context base);

    void onCreate(Bundle bundle);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onNewIntent(Intent intent);

    void onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);
}
