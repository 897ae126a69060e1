/*
 * Static facade of the game SDK. Most calls look up a service in GameSDKManager's current
 * ServiceContext and hand the work on, so init has to run first for login, logout, pay and
 * uploadData to find the services it registers. Pay builds a signed order from the login service's
 * kept result and posts it to the pay path, and several activity callbacks are forwarded straight
 * to the context.
 */
package com.galdelor.open;

import android.app.Activity;
import android.content.Intent;

import com.galdelor.GameSDKData;
import com.galdelor.GameSDKManager;
import com.galdelor.GameSDKService;
import com.galdelor.common.UrlKey;
import com.galdelor.core.service.GameSDKServiceType;
import com.galdelor.module.login.LoginResult;
import com.galdelor.module.login.LoginService;
import com.galdelor.module.pay.dto.PayDTO;
import com.xd.XUtils;
import com.xd.http.HttpUtils;
import com.xd.log.XLog;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AccountType;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.EnvMode;
import com.xd.sdk.pay.SDKPayParams;

/**
 * The game SDK's entry point: every call goes to GameSDKManager's services.
 */
public final class GameSDK {
    private static final String TAG = "GameSDK";

    public static void init(Activity activity, EnvMode envMode, GameSDKInitListener listener) {
        XLog.d(TAG, "init envMode:" + envMode + " activity:" + activity.getLocalClassName());
        // Each call rebuilds the context, dropping the services and login result of any earlier
        // init.
        GameSDKManager.get().init(listener);
    }

    public static GameSDKData getGameSDKData() {
        return GameSDKManager.get().getGameSDKData();
    }

    public static void login(Activity activity, AccountType accountType, GameSDKLoginListener listener) {
        getLoginService().login(activity, accountType, listener);
    }

    public static void logout() {
        getLoginService().logout();
    }

    /**
     * Posts a signed order for the logged-in account and merges the server's answer into params:
     * code 0 is paid, any other code is not.
     */
    public static void pay(Activity activity, final SDKPayParams params, final GameSDKPayListener listener) {
        // The result of the latest successful login; before one, the login service's initial empty
        // result.
        LoginResult loginResult = getLoginService().getLoginResult();
        // Unix seconds as a decimal string, e.g. 1234567 ms gives "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        PayDTO payDTO = PayDTO.create(params, loginResult.getToken());
        payDTO.setUid(loginResult.getUid());
        // setSign is called last, after every other field of the order has been set.
        payDTO.update(params).setBaseValue(activity).setTimestamp(timestamp).setSign();
        HttpUtils.getIns().postJson(UrlKey.PAY.getUrl(), XUtils.toJson(payDTO), result -> {
            // Data is merged even when the answer is a failure, so params may change on either
            // path.
            if (result.getData() != null) {
                params.updateSDKPayParams(result.getData());
            }
            if (result.isSuccessful()) {
                listener.onSucceed();
            } else {
                listener.onFail(ErrorMsg.create(result.getCode(), result.getMsg()));
            }
        }, SDKPayParams.class);
    }

    public static void uploadData(AnalysisData data) {
        // Looked up on each call, so it is the GAME service of the latest init.
        GameSDKService gameSDKService = GameSDKManager.get().getServiceContext().getService(GameSDKServiceType.GAME);
        gameSDKService.uploadData(data);
    }

    private static LoginService getLoginService() {
        // Looked up on each call rather than kept, so after a new init it returns the new
        // context's login service.
        return GameSDKManager.get().getServiceContext().getService(GameSDKServiceType.LOGIN);
    }

    public static void onStart() {
        GameSDKManager.get().getServiceContext().onStart();
    }

    public static void onRestart() {
        GameSDKManager.get().getServiceContext().onRestart();
    }

    public static void onResume() {
        GameSDKManager.get().getServiceContext().onResume();
    }

    public static void onPause() {
        GameSDKManager.get().getServiceContext().onPause();
    }

    public static void onStop() {
        GameSDKManager.get().getServiceContext().onStop();
    }

    public static void onNewIntent(Intent intent) {
        GameSDKManager.get().getServiceContext().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        GameSDKManager.get().getServiceContext().onActivityResult(requestCode, resultCode, data);
    }
}
