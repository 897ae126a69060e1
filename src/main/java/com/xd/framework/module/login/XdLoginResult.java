package com.xd.framework.module.login;

import com.xd.sdk.login.BaseLoginResult;

/**
 * The login result the game sees; empty while no one is logged in.
 */
public class XdLoginResult extends BaseLoginResult {
}
