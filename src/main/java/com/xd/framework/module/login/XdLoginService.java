/*
 * Drives login through the SDK service. login stores the caller's listener and params, then gives
 * the login SDK one internal listener. That listener copies the SDK's result into a single
 * long-lived XdLoginResult before it tells the caller. The same result object goes to every caller
 * of getLoginResult. It is cleared on logout, account delete and destroy, and it takes the new
 * account type after a bind. login must have run before any SDK reports an outcome, since the
 * internal listener forwards to the stored listener.
 */
package com.xd.framework.module.login;

import com.xd.XListener;
import com.xd.XParam;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AccountType;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.BaseLoginResult;
import com.xd.sdk.login.IAccountSDK;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

import java.util.List;

/**
 * Logs in through the configured login SDK and keeps the result; binds and deletes the account
 * through the account SDK.
 */
public class XdLoginService extends BaseService {

    /**
     * Made here, not in subInit, since other services read it before this one inits.
     */
    private final XdLoginResult loginResult = new XdLoginResult();
    /**
     * Set by login; a later login replaces which caller hears success, failure and logout.
     */
    private XdLoginListener loginListener;
    /**
     * Kept so that callSdkLogin can pass the first call's params when one SDK hands the login to
     * another.
     */
    private List<XParam> loginParams;

    /**
     * A single instance serves every SDK, so logins that are handed on between SDK types still
     * report here.
     */
    private final SDKLoginListener sdkLoginListener = new SDKLoginListener() {
        @Override
        public void loginSucceed(SDKLoginResult result) {
            BaseLoginResult sdkResult = result.getLoginResult();
            // The fields are copied into the kept object rather than the object being replaced, so
            // references taken earlier from getLoginResult see the new login.
            loginResult.setIdentity(sdkResult.getIdentity()).setHavePhone(sdkResult.getHavePhone())
                    .setUid(sdkResult.getUid()).setToken(sdkResult.getToken()).setSession(sdkResult.getSession())
                    .setRegist_mark(sdkResult.getRegist_mark()).setAd_callback(sdkResult.getAd_callback())
                    .setChannel(sdkResult.getChannel()).setAccountType(sdkResult.getAccountType());
            log("登录成功 uid:" + loginResult.getUid());
            loginListener.loginSucceed(loginResult);
        }

        @Override
        public void loginFail(ErrorMsg error) {
            log("登录失败:" + error.getMsg());
            loginListener.loginFail(error);
        }

        @Override
        public void onLogout() {
            // Cleared before the caller is told, so the game sees an empty result inside onLogout.
            loginResult.clear();
            loginListener.onLogout();
        }

        // Lets an SDK hand the login to another SDK type, reusing this listener and the stored
        // params; that SDK must implement ILoginSDK.
        @Override
        public void callSdkLogin(SDKType sdkType) {
            ((ILoginSDK) getSDKService().getSDK(sdkType)).login(this, loginParams);
        }

        // Lets an SDK hand the logout to another SDK type, which must implement ILoginSDK.
        @Override
        public void callSdkLogout(SDKType sdkType) {
            ((ILoginSDK) getSDKService().getSDK(sdkType)).logout();
        }
    };

    public XdLoginService(IServiceType serviceType) {
        super(serviceType);
    }

    @Override
    protected void subInit() {
        // There is no setup of its own, so init succeeds at once.
        initSucceed();
    }

    @Override
    protected void subDestroy() {
        // Clears the shared result and drops the caller's listener.
        loginResult.clear();
        loginListener = null;
    }

    /**
     * Returns the same instance every time; its fields change with login, bind, logout and delete.
     */
    public XdLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * With no login SDK configured, the call is only logged and the listener is never called.
     */
    public void login(List<XParam> params, XdLoginListener listener) {
        final ILoginSDK sdkLogin = getSDKService().getSDK(SDKFunctionType.LOGIN);
        if (sdkLogin == null) {
            log("没有配置登录sdk，请检查配置");
            return;
        }
        // Stored only after an SDK is found, so a call with no SDK leaves the previous listener
        // and params in place.
        loginListener = listener;
        loginParams = params;
        sdkLogin.login(sdkLoginListener, params);
    }

    public void logout() {
        final ILoginSDK sdkLogin = getSDKService().getSDK(SDKFunctionType.LOGIN);
        if (sdkLogin == null) {
            log("没有配置登录sdk，请检查配置");
            return;
        }
        sdkLogin.logout();
    }

    public void exitSDK(XdExitListener listener) {
        final ILoginSDK sdkLogin = getSDKService().getSDK(SDKFunctionType.LOGIN);
        if (sdkLogin == null) {
            log("没有配置登录sdk，请检查配置");
            return;
        }
        // The caller's exit listener goes straight to the SDK, and this service never sees the
        // outcome.
        sdkLogin.exitSDK(listener);
    }

    /**
     * After the bind succeeds, the login result takes the bound account type.
     */
    public void bindAccount(final AccountType accountType, final XdBindListener listener) {
        final IAccountSDK sdkAccount = getSDKService().getSDK(SDKFunctionType.BIND);
        if (sdkAccount == null) {
            log("没有配置绑定sdk，请检查配置");
            return;
        }
        // Wraps the caller's listener so the kept result is updated before the caller hears of
        // success; failures pass straight through.
        sdkAccount.bindAccount(accountType, new XListener() {
            @Override
            public void onSucceed() {
                loginResult.setAccountType(accountType);
                listener.onSucceed();
            }

            @Override
            public void onFail(ErrorMsg error) {
                listener.onFail(error);
            }
        });
    }

    /**
     * After the delete succeeds, the account is logged out: the result is cleared and the login
     * listener hears onLogout.
     */
    public void deleteAccount(final XdDeleteListener listener) {
        final IAccountSDK sdkAccount = getSDKService().getSDK(SDKFunctionType.DELETE);
        if (sdkAccount == null) {
            log("没有配置删除账号sdk，请检查配置");
            return;
        }
        sdkAccount.deleteAccount(new XListener() {
            @Override
            public void onSucceed() {
                // Cleared before any listener runs, as in onLogout.
                loginResult.clear();
                // Null only if login was never called or the service was destroyed; in those cases
                // onLogout is skipped.
                if (loginListener != null) {
                    loginListener.onLogout();
                }
                listener.onSucceed();
            }

            @Override
            public void onFail(ErrorMsg error) {
                listener.onFail(error);
            }
        });
    }

    /**
     * Fetched from the shared service context on each call.
     */
    private XdSDKService getSDKService() {
        return serviceContext.getService(XdServiceType.SDK);
    }
}
