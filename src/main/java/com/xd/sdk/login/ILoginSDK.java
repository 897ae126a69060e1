package com.xd.sdk.login;

import com.xd.XParam;
import com.xd.sdk.ISDK;

import java.util.List;

/**
 * A login provider. The first login param holds the account type's name.
 */
public interface ILoginSDK extends ISDK {
    void login(SDKLoginListener listener, List<XParam> params);

    void logout();

    /**
     * The exit test expects onGameExit before this call returns.
     */
    void exitSDK(SDKExitListener listener);

    void showRealName();
}
