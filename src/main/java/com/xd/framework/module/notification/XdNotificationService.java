/*
 * Passes push-topic subscribe and unsubscribe calls, with the caller's listener, to the SDK that
 * the SDK service returns for NOTIFICATION. With no such SDK configured, the call is only logged
 * and the listener never hears back. The service has no setup of its own, so init succeeds at once
 * and destroy does nothing.
 */
package com.xd.framework.module.notification;

import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.sdk.SDKFunctionType;
import com.xd.sdk.notification.INotificationSDK;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

public class XdNotificationService extends BaseService {

    public XdNotificationService(IServiceType serviceType) {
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
     * With no push SDK configured, the call is only logged and the listener is never called.
     */
    public void subscribeTopic(String topic, XdSubscribeListener listener) {
        final INotificationSDK sdkNotification = getSDKService().getSDK(SDKFunctionType.NOTIFICATION);
        if (sdkNotification == null) {
            log("没有配置推送sdk，请检查配置");
            return;
        }
        sdkNotification.subscribeTopic(topic, listener);
    }

    /**
     * Follows the same rule as subscribeTopic when no push SDK is configured: it only logs.
     */
    public void unsubscribeTopic(String topic, XdSubscribeListener listener) {
        final INotificationSDK sdkNotification = getSDKService().getSDK(SDKFunctionType.NOTIFICATION);
        if (sdkNotification == null) {
            log("没有配置推送sdk，请检查配置");
            return;
        }
        sdkNotification.unsubscribeTopic(topic, listener);
    }

    /**
     * Fetched from the shared service context on each call, so the SDK service must be registered
     * under XdServiceType.SDK.
     */
    private XdSDKService getSDKService() {
        return serviceContext.getService(XdServiceType.SDK);
    }
}
