package com.galdelor.module.login;

import com.xd.sdk.login.BaseLoginResult;

/**
 * The game server's login answer.
 */
public class LoginResult extends BaseLoginResult {
}
