/*
 * Pays through the SDK service's pay SDK. The caller's params first take the game data that the
 * SDK service holds. The SDK then reports through one listener, which logs and forwards success or
 * failure. An SDK may redirect the payment to another SDK type, which gets the same params and
 * listener. It may instead ask for a sign, which is computed here with the app key and followed by
 * a second pay call with the signed params.
 */
package com.xd.framework.module.pay;

import com.xd.XUtils;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.pay.domain.XdPayParams;
import com.xd.framework.module.pay.dto.XdPaySignDTO;
import com.xd.result.ErrorMsg;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.SDKType;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPaySignParams;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * Pays through the configured pay SDK, with the role data the game reported merged in.
 */
public class XdPayService extends BaseService {

    public XdPayService(IServiceType serviceType) {
        super(serviceType);
    }

    @Override
    protected void subInit() {
        initSucceed();
    }

    @Override
    protected void subDestroy() {

    }

    /**
     * With no pay SDK configured, the call is only logged and the listener is never called.
     */
    public void pay(final XdPayParams params, final XdPayListener listener) {
        final IPaySDK sdkPay = getSDKService().getSDK(SDKFunctionType.PAY);
        if (sdkPay == null) {
            log("没有配置支付sdk，请检查配置");
            return;
        }
        // Changes the caller's params object itself, so any redirect through callSdkPay also
        // carries the role data.
        params.updateGameData(getSDKService().getGameData());
        sdkPay.pay(params, new SDKPayListener() {
            @Override
            public void onSucceed() {
                log("支付成功 orderId:" + params.getOrderId());
                listener.onSucceed();
            }

            @Override
            public void onSucceedWithAdCallback(int adCallback, int chargeType, int ad_callback) {
                // The three ad values are dropped, and the caller hears a plain success.
                onSucceed();
            }

            @Override
            public void onFail(ErrorMsg error) {
                log("支付失败:" + error.getCode() + " " + error.getMsg());
                listener.onFail(error);
            }

            // Lets an SDK redirect the payment to another SDK type, which must implement IPaySDK
            // and gets the same params and this listener.
            @Override
            public void callSdkPay(SDKType sdkType) {
                ((IPaySDK) getSDKService().getSDK(sdkType)).pay(params, this);
            }

            /**
             * Signs the SDK's params and pays again through the same SDK.
             */
            @Override
            public void needGetPaySign(SDKPaySignParams payParams) {
                // Seconds since the epoch, so 1234567890123 ms gives "1234567890"; the same string
                // is signed and set on payParams, so the two agree.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The SDK's params go into the sign as one JSON string in cp_expand, because the
                // signer only accepts primitive values.
                XdPaySignDTO dto = XdPaySignDTO.create().addSignParam("pay_params", XUtils.toJson(payParams)).setCpExpand();
                dto.setTimestamp(timestamp).setSign();
                payParams.setPaySign(dto.getSign());
                payParams.setTimestampSeconds(timestamp);
                // Sent to sdkPay, the SDK found at the start of pay, with this listener, so the
                // outcome still reaches the caller.
                sdkPay.pay(payParams, this);
            }
        });
    }

    private XdSDKService getSDKService() {
        return serviceContext.getService(XdServiceType.SDK);
    }
}
