package com.xd.service;

import com.xd.XListener;

/**
 * The outcome of one service's init.
 */
public interface ServiceInitListener extends XListener {
}
