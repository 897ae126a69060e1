/*
 * A share listener that adds a cancel callback to those of XListener.
 */
package com.xd.sdk.share;

import com.xd.XListener;

public interface SDKShareListener extends XListener {
    void onCancel();
}
