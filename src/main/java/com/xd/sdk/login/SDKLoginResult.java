package com.xd.sdk.login;

import com.xd.sdk.SDKType;

/**
 * A login result together with the type of the SDK that logged in.
 */
public class SDKLoginResult {
    private final SDKType sdkType;
    /**
     * Not final: null until setLoginResult is called after construction.
     */
    private BaseLoginResult loginResult;

    public SDKLoginResult(SDKType sdkType) {
        this.sdkType = sdkType;
    }

    public BaseLoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(BaseLoginResult loginResult) {
        this.loginResult = loginResult;
    }
}
