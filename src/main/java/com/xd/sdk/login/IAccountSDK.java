package com.xd.sdk.login;

import com.xd.XListener;
import com.xd.sdk.AccountType;
import com.xd.sdk.ISDK;

/**
 * A sign-in provider that binds the game account to another account, or deletes it.
 */
public interface IAccountSDK extends ISDK {
    /**
     * The account type names the account to bind the game account to.
     */
    void bindAccount(AccountType accountType, XListener listener);

    void deleteAccount(XListener listener);
}
