/*
 * The outcome of GameSDKManager.init, with XListener's success and failure callbacks.
 */
package com.galdelor.open;

import com.xd.XListener;

public interface GameSDKInitListener extends XListener {
}
