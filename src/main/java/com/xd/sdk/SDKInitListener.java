package com.xd.sdk;

import com.xd.XListener;

/**
 * The outcome of one SDK's init.
 */
public interface SDKInitListener extends XListener {
}
