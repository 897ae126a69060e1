package com.xd.framework.module.notification;

import com.xd.XListener;

/**
 * The outcome of a push topic subscription or unsubscription.
 */
public interface XdSubscribeListener extends XListener {
}
