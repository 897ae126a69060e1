/*
 * An ISDK that shares content described by ShareParams and reports the outcome to an
 * SDKShareListener.
 */
package com.xd.sdk.share;

import com.xd.sdk.ISDK;

public interface IShareSDK extends ISDK {
    void share(ShareParams shareParams,SDKShareListener listener);
}
