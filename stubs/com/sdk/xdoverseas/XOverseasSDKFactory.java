/*
 * Stand-in for the overseas sign-in SDK (type XD_OVERSEAS), which can't be had here: binding the
 * game account to another account type and deleting the account both succeed.
 */
package com.sdk.xdoverseas;

import com.xd.XListener;
import com.xd.sdk.AccountType;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.IAccountSDK;

public class XOverseasSDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new OverseasAccountSDK();
    }

    public static class OverseasAccountSDK extends BaseSDK implements IAccountSDK {

        OverseasAccountSDK() {
            super(SDKType.XD_OVERSEAS);
        }

        @Override
        protected void subInit() {
            initSucceed();
        }

        @Override
        protected void subDestroy() {
        }

        @Override
        public void bindAccount(AccountType accountType, XListener listener) {
            log("bind " + accountType);
            listener.onSucceed();
        }

        @Override
        public void deleteAccount(XListener listener) {
            log("delete account");
            listener.onSucceed();
        }
    }
}
