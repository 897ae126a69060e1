/*
 * Callbacks of XdLoginService.login: success with the kept result, failure, and logout.
 */
package com.xd.framework.module.login;

import com.xd.result.ErrorMsg;

public interface XdLoginListener {
    void loginSucceed(XdLoginResult result);

    void loginFail(ErrorMsg error);

    void onLogout();
}
