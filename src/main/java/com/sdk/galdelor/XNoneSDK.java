package com.sdk.galdelor;

import com.xd.sdk.BaseSDK;
import com.xd.sdk.SDKType;

/**
 * An SDK with no functions; its init succeeds at once.
 */
public class XNoneSDK extends BaseSDK {

    /**
     * Package-private, so only code in this package can create it.
     */
    XNoneSDK(SDKType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        // Nothing to set up, so init succeeds at once.
        initSucceed();
    }

    @Override
    protected void subDestroy() {

    }
}
