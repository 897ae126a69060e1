/*
 * Callbacks a pay flow uses to report success or failure and to ask for an SDK payment or a pay
 * signature.
 */
package com.xd.sdk.pay;

import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKType;

public interface SDKPayListener {

    void onSucceed();

    void onSucceedWithAdCallback(int adCallback, int chargeType, int ad_callback);

    void onFail(ErrorMsg errorMsg);

    void callSdkPay(SDKType sdkType);

    void needGetPaySign(SDKPaySignParams payParams);
}
