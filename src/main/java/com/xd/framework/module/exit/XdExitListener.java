package com.xd.framework.module.exit;

import com.xd.sdk.login.SDKExitListener;

/**
 * Adds nothing to SDKExitListener; exitSDK accepts this type.
 */
public interface XdExitListener extends SDKExitListener {
}
