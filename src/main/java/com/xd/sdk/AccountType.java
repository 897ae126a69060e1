package com.xd.sdk;

/**
 * Account types a game can log in with or bind to.
 */
public enum AccountType {
    /**
     * Login params carry these names as text; an unknown name fails login.
     */
    DEFAULT,
    GUEST,
    GOOGLE,
    FACEBOOK,
}
