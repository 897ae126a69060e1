/*
 * Posts a signed login for an account type to the game server's login path. An answer with data
 * becomes the kept LoginResult, tagged with the account type, before the listener hears of it;
 * logout clears that result and tells the listener of the latest login call.
 */
package com.galdelor.module.login;

import android.app.Activity;

import com.galdelor.common.UrlKey;
import com.galdelor.module.login.dto.LoginDTO;
import com.galdelor.open.GameSDKLoginListener;
import com.xd.XUtils;
import com.xd.http.HttpUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AccountType;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * Logs this device in on the game server and keeps the result until logout.
 */
public class LoginService extends BaseService {
    /**
     * Starts as an empty result so getLoginResult never returns null; a successful login replaces
     * the object rather than filling it.
     */
    private LoginResult loginResult = new LoginResult();
    private GameSDKLoginListener listener;

    public LoginService(IServiceType serviceType) {
        super(serviceType);
    }

    @Override
    protected void subInit() {
        initSucceed();
    }

    @Override
    protected void subDestroy() {

    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void login(Activity activity, final AccountType accountType, final GameSDKLoginListener listener) {
        // Kept so logout reaches the latest login's listener; the answer callback uses the
        // parameter itself.
        this.listener = listener;
        // Unix seconds as a decimal string, e.g. 12345678 ms gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        LoginDTO loginDTO = LoginDTO.create(accountType.name());
        loginDTO.setBaseValue(activity).setTimestamp(timestamp).setSign();
        HttpUtils.getIns().postJson(UrlKey.LOGIN.getUrl(), XUtils.toJson(loginDTO), result -> {
            // A failed request and a success with no data both go to loginFail, and the kept
            // result stays as it was.
            if (!result.isSuccessful() || result.getData() == null) {
                log("登录请求失败:" + result.getCode() + " " + result.getMsg());
                listener.loginFail(ErrorMsg.create(result.getCode(), result.getMsg()));
                return;
            }
            loginResult = result.getData();
            loginResult.setAccountType(accountType);
            listener.loginSucceed(loginResult);
        }, LoginResult.class);
    }

    /**
     * Clears the result and tells the listener given at login.
     */
    public void logout() {
        loginResult.clear();
        if (listener != null) {
            listener.onLogout();
        }
    }
}
