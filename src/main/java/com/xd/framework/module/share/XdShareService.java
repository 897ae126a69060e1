/*
 * Routes share requests to whichever configured SDK provides the share function, looked up through
 * the SDK service in the shared service context. Initialisation reports success at once because
 * there is nothing to set up, and destroy has nothing to release.
 */
package com.xd.framework.module.share;

import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.share.IShareSDK;
import com.xd.sdk.share.ShareParams;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

public class XdShareService extends BaseService {

    public XdShareService(IServiceType serviceType) {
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
     * 分享
     */
    public void share(ShareParams params, XdShareListener listener) {
        final IShareSDK sdkShare = getSDKService().getSDK(SDKFunctionType.SHARE);

        // With no share SDK configured the call only logs, and the listener is never invoked.
        if (sdkShare == null) {
            log("没有配置分享sdk，请检查配置");
            return;
        }
        sdkShare.share(params, listener);
    }

    private XdSDKService getSDKService() {
        return serviceContext.getService(XdServiceType.SDK);
    }

}
