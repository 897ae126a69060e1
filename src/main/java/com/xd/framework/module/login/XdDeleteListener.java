package com.xd.framework.module.login;

import com.xd.XListener;

/**
 * The outcome of deleteAccount.
 */
public interface XdDeleteListener extends XListener {
}
