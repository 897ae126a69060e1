/*
 * Adapts the static GameSDK API to the BaseSDK, ILoginSDK and IPaySDK contracts by forwarding each
 * call and relaying each GameSDK callback to the caller's listener. subInit starts GameSDK, copies
 * its init data into the shared XdManager data, then reports to BaseSDK through initSucceed or
 * initFail. login checks the requested account type before calling GameSDK. A successful login
 * saves XD_GAME as the last login type through XAndroidUtils, and logout resets it to DEFAULT.
 * Activity lifecycle events are passed one to one to the same-named GameSDK methods.
 */
package com.sdk.galdelor;

import android.content.Intent;

import com.xd.XParam;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdManager;
import com.xd.log.XLog;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AccountType;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;
import com.xd.sdk.upload.SDKUploadListener;
import com.galdelor.module.login.LoginResult;
import com.galdelor.open.GameSDK;
import com.galdelor.open.GameSDKInitListener;
import com.galdelor.open.GameSDKLoginListener;
import com.galdelor.open.GameSDKPayListener;

import java.util.List;

public class XGameSDK extends BaseSDK implements ILoginSDK, IPaySDK {

    XGameSDK(SDKType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        GameSDK.init(getActivity(),getEnvMode(), new GameSDKInitListener() {
            @Override
            public void onSucceed() {
                // The init data is stored before initSucceed is called, so it is already in place
                // when init success is reported to BaseSDK.
                String initData = GameSDK.getGameSDKData().getInitData();
                XdManager.get().getXdData().setInitData(initData);
                XLog.d("XGameSDK","init data succees:"+initData);
                initSucceed();
            }

            @Override
            public void onFail(ErrorMsg error) {
                XLog.d("XGameSDK","init failed");
                initFail(error);
            }
        });
    }

    @Override
    public void login(SDKLoginListener listener, List<XParam> params) {
        // The first parameter must exist, because an empty list throws IndexOutOfBoundsException
        // here. String.valueOf turns a null value into the text "null", which matches no
        // AccountType and so ends in the failure branch.
        String loginType = String.valueOf(params.get(0).getValue());
        log("开始登录: " + loginType);
        boolean canLogin = false;
        // The name is matched first because AccountType.valueOf throws IllegalArgumentException on
        // an unknown name. The comparison is case-sensitive, so a lowercase spelling of a
        // constant's name is rejected.
        for (AccountType type : AccountType.values()) {
            if (type.name().equals(loginType)) {
                canLogin = true;
                break;
            }
        }
        // For an unsupported type the user sees a tip on the current activity, the listener gets
        // LOGIN_FAIL, and GameSDK.login is never called.
        if (canLogin == false) {
            log("不支持该账号类型登录: " + loginType);
            XAndroidUtils.showTips(XAndroidManager.getIns().getCurrActivity(), "不支持该账号类型登录");
            listener.loginFail(ErrorMsg.fromCode(SDKResultCode.LOGIN_FAIL));
            return;
        }
        GameSDK.login(getActivity(), AccountType.valueOf(loginType), new GameSDKLoginListener() {
            @Override
            public void onBindAccount(boolean succ) {

            }

            @Override
            public void loginSucceed(LoginResult result) {
                log("sdk登录成功");
                // Records XD_GAME as the last login type; logout overwrites it with DEFAULT.
                XAndroidUtils.setLastLogintype(getActivity(), SDKType.XD_GAME);
                // The GameSDK result is wrapped in an SDKLoginResult tagged with this SDK's type
                // before it reaches the caller.
                SDKLoginResult loginResult = new SDKLoginResult(getType());
                loginResult.setLoginResult(result);
                listener.loginSucceed(loginResult);
            }

            @Override
            public void loginFail(ErrorMsg error) {
                log("sdk登录失败");
                listener.loginFail(error);
            }

            @Override
            public void onLogout() {
                log("sdk退出登录成功");
                listener.onLogout();
            }

            // Requests to switch SDK login or logout go unchanged to the caller's listener.
            @Override
            public void callSdkLogin(SDKType sdkType) {
                listener.callSdkLogin(sdkType);
            }

            @Override
            public void callSdkLogout(SDKType sdkType) {
                listener.callSdkLogout(sdkType);
            }
        });
    }

    @Override
    public void logout() {
        // Logs out of GameSDK first, then clears the stored last login type.
        GameSDK.logout();
        XAndroidUtils.setLastLogintype(getActivity(), SDKType.DEFAULT);
    }

    @Override
    public void exitSDK(SDKExitListener listener) {
        // Exit is reported to the game right away, without any call into GameSDK.
        listener.onGameExit();
    }

    @Override
    public void pay(SDKPayParams params, SDKPayListener listener) {
        // The pay params go to GameSDK unchanged, and its success or failure is relayed to the
        // listener.
        GameSDK.pay(getActivity(), params, new GameSDKPayListener() {
            @Override
            public void onSucceed() {
                listener.onSucceed();
            }

            @Override
            public void onFail(ErrorMsg error) {
                listener.onFail(error);
            }
        });
    }

    @Override
    public void uploadData(AnalysisData data, SDKUploadListener listener) {
        GameSDK.uploadData(data);
    }

    @Override
    protected void subDestroy() {

    }

    @Override
    public void onStart() {
        GameSDK.onStart();
    }

    @Override
    public void onRestart() {
        GameSDK.onRestart();
    }

    @Override
    public void onResume() {
        GameSDK.onResume();
    }

    @Override
    public void onPause() {
        GameSDK.onPause();
    }

    @Override
    public void onStop() {
        GameSDK.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        GameSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showRealName() {
    }
}
