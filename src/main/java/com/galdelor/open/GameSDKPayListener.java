/*
 * GameSDK.pay's outcome: success, or failure with the server's code and message.
 */
package com.galdelor.open;

import com.xd.XListener;

public interface GameSDKPayListener extends XListener {
}
