/*
 * Stand-in for the share service's SDK (type TAPTAP), which can't be had here: it keeps what it
 * was asked to share and reports the share done.
 */
package com.sdk.taptap;

import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;
import com.xd.sdk.share.IShareSDK;
import com.xd.sdk.share.SDKShareListener;
import com.xd.sdk.share.ShareParams;

public class XTaptapSDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new TaptapSDK();
    }

    public static class TaptapSDK extends BaseSDK implements IShareSDK {
        private ShareParams shared;

        TaptapSDK() {
            super(SDKType.TAPTAP);
        }

        @Override
        protected void subInit() {
            initSucceed();
        }

        @Override
        protected void subDestroy() {
        }

        @Override
        public void share(ShareParams shareParams, SDKShareListener listener) {
            shared = shareParams;
            listener.onSucceed();
        }

        public ShareParams getShared() {
            return shared;
        }
    }
}
