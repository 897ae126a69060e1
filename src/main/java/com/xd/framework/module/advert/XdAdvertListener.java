package com.xd.framework.module.advert;

import com.xd.sdk.advert.SDKAdvertListener;

/**
 * Adds nothing to SDKAdvertListener; the advert service accepts this type.
 */
public interface XdAdvertListener extends SDKAdvertListener {
}
