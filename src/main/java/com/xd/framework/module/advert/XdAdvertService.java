/*
 * Forwards advert calls to the SDK that the SDK service returns for ADVERT. With no such SDK,
 * hasAdvert answers false, and showAdvert and hideAdvert only log. The service has no setup of its
 * own, so init reports success at once and destroy has nothing to release.
 */
package com.xd.framework.module.advert;

import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.IAdvertSDK;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

public class XdAdvertService extends BaseService {

    public XdAdvertService(IServiceType serviceType) {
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
     * Returns false both when no advert SDK is configured and when the configured SDK reports no
     * advert.
     */
    public boolean hasAdvert() {
        final IAdvertSDK sdkAdvert = getSDKService().getSDK(SDKFunctionType.ADVERT);
        return sdkAdvert != null && sdkAdvert.hasAdvert();
    }

    /**
     * With no advert SDK configured, the call is only logged and the listener is never called.
     */
    public void showAdvert(AdvertParams params, XdAdvertListener listener) {
        final IAdvertSDK sdkAdvert = getSDKService().getSDK(SDKFunctionType.ADVERT);
        if (sdkAdvert == null) {
            log("没有配置广告sdk，请检查配置");
            return;
        }
        sdkAdvert.showAdvert(params, listener);
    }

    /**
     * Follows the same rule as showAdvert when no SDK is configured: it only logs.
     */
    public void hideAdvert(AdvertParams params) {
        final IAdvertSDK sdkAdvert = getSDKService().getSDK(SDKFunctionType.ADVERT);
        if (sdkAdvert == null) {
            log("没有配置广告sdk，请检查配置");
            return;
        }
        sdkAdvert.hideAdvert(params);
    }

    /**
     * Fetched from the shared service context on each call, so the SDK service must be registered
     * under XdServiceType.SDK.
     */
    private XdSDKService getSDKService() {
        return serviceContext.getService(XdServiceType.SDK);
    }
}
