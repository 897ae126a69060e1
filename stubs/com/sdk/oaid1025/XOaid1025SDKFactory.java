/*
 * Stand-in for the OAID device-id library (type OAID1025), which can't be had here: its init
 * answers at once.
 */
package com.sdk.oaid1025;

import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XOaid1025SDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new Oaid1025SDK();
    }

    static class Oaid1025SDK extends BaseSDK {

        Oaid1025SDK() {
            super(SDKType.OAID1025);
        }

        @Override
        protected void subInit() {
            initSucceed();
        }

        @Override
        protected void subDestroy() {
        }
    }
}
