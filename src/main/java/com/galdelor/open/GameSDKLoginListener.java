/*
 * Receives the game SDK's login events; LoginService calls loginSucceed, loginFail and onLogout.
 */
package com.galdelor.open;

import com.galdelor.module.login.LoginResult;
import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKType;

public interface GameSDKLoginListener {
    void onBindAccount(boolean succ);

    void loginSucceed(LoginResult result);

    void loginFail(ErrorMsg error);

    void onLogout();

    void callSdkLogin(SDKType sdkType);

    void callSdkLogout(SDKType sdkType);
}
