/*
 * Pay provider contract: a single pay call taking params and a listener.
 */
package com.xd.sdk.pay;

import com.xd.sdk.ISDK;

public interface IPaySDK extends ISDK {
    void pay(SDKPayParams params, SDKPayListener listener);
}
