package com.xd.framework.module.login;

import com.xd.XListener;

/**
 * The outcome of bindAccount.
 */
public interface XdBindListener extends XListener {
}
