/*
 * Hosts the XD SDK in an Android activity: onCreate starts XdSDK.init, and only init's success
 * callback starts a login, whose listener prints the outcome and any later logout. Every callback
 * the activity overrides is handed to the XdSDK method of the same name after super runs. Init and
 * login failures are printed with the error's code and message, and neither is retried.
 */
package com.xd.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xd.framework.XdInitListener;
import com.xd.framework.module.login.XdLoginListener;
import com.xd.framework.module.login.XdLoginResult;
import com.xd.result.ErrorMsg;
import com.xd.sdk.XdSDK;

/**
 * A game's activity doing the host's part: init, login once init succeeds, and the lifecycle.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XdSDK.init(this, new XdInitListener() {
            @Override
            public void onSucceed() {
                System.out.println("init succeeded");
                // Login starts inside init's success callback, so it never runs when init fails;
                // GameActivity.this is needed because plain this here is the anonymous init
                // listener.
                XdSDK.login(GameActivity.this, new XdLoginListener() {
                    @Override
                    public void loginSucceed(XdLoginResult result) {
                        // RunExample stops waiting once the login service's result has a non-empty
                        // uid.
                        System.out.println("login succeeded, uid " + result.getUid());
                    }

                    @Override
                    public void loginFail(ErrorMsg error) {
                        System.out.println("login failed: " + error.getCode() + " " + error.getMsg());
                    }

                    @Override
                    public void onLogout() {
                        System.out.println("logged out");
                    }
                });
            }

            @Override
            public void onFail(ErrorMsg error) {
                System.out.println("init failed: " + error.getCode() + " " + error.getMsg());
            }
        });
        // Init is called before onCreate is forwarded; per XdManager, lifecycle calls made before
        // init reach no service.
        XdSDK.onCreate(savedInstanceState);
    }

    /**
     * Each override calls super first, then forwards the same arguments to XdSDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        XdSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XdSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XdSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XdSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XdSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XdSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XdSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XdSDK.onActivityResult(requestCode, resultCode, data);
    }
}
