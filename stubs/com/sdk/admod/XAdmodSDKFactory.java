/*
 * Stand-in for the advert service's SDK (type ADMOD), which can't be had here: it has a rewarded
 * advert ready once inited, and showing it grants the reward at once.
 */
package com.sdk.admod;

import com.xd.sdk.BaseSDK;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.IAdvertSDK;
import com.xd.sdk.advert.SDKAdvertListener;

public class XAdmodSDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new AdmodSDK();
    }

    public static class AdmodSDK extends BaseSDK implements IAdvertSDK {
        private boolean ready;
        private boolean showing;

        AdmodSDK() {
            super(SDKType.ADMOD);
        }

        @Override
        protected void subInit() {
            ready = true;
            initSucceed();
        }

        @Override
        protected void subDestroy() {
            ready = false;
        }

        @Override
        public boolean hasAdvert() {
            return ready;
        }

        @Override
        public void showAdvert(AdvertParams params, SDKAdvertListener listener) {
            log("show " + params.getType());
            showing = true;
            listener.onSucceed();
        }

        @Override
        public void hideAdvert(AdvertParams params) {
            log("hide " + params.getType());
            showing = false;
        }

        public boolean isShowing() {
            return showing;
        }
    }
}
