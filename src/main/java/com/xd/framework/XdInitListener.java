package com.xd.framework;

import com.xd.XListener;

/**
 * The outcome of XdSDK.init.
 */
public interface XdInitListener extends XListener {
}
