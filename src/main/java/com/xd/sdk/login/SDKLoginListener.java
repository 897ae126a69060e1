package com.xd.sdk.login;

import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKType;

public interface SDKLoginListener {
    void loginSucceed(SDKLoginResult result);

    void loginFail(ErrorMsg error);

    void onLogout();

    /**
     * Asks the framework to log in through the SDK of that type.
     */
    void callSdkLogin(SDKType sdkType);

    /**
     * The logout counterpart of callSdkLogin, for the SDK of that type.
     */
    void callSdkLogout(SDKType sdkType);
}
