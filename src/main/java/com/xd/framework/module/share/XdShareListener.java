/*
 * Framework-level share callback that adds nothing to the inherited SDK listener.
 */
package com.xd.framework.module.share;

import com.xd.sdk.share.SDKShareListener;

public interface XdShareListener extends SDKShareListener {
}
