/*
 * Callback handed to ILoginSDK.exitSDK for the game's exit step.
 */
package com.xd.sdk.login;

public interface SDKExitListener {
    void onGameExit();
}
