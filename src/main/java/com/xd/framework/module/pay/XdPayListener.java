package com.xd.framework.module.pay;

import com.xd.XListener;

/**
 * The outcome of XdSDK.pay: paid, or not with the server's code and message.
 */
public interface XdPayListener extends XListener {
}
