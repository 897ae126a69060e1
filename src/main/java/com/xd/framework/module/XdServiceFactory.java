/*
 * Maps each XdServiceType to a new instance of its matching service class, passing the type to
 * that class's constructor; a type not listed gives null.
 */
package com.xd.framework.module;

import com.xd.framework.module.advert.XdAdvertService;
import com.xd.framework.module.login.XdLoginService;
import com.xd.framework.module.notification.XdNotificationService;
import com.xd.framework.module.pay.XdPayService;
import com.xd.framework.module.share.XdShareService;
import com.xd.service.BaseService;

public final class XdServiceFactory {
    /**
     * Builds a fresh instance on each call and caches nothing, so callers must keep the instance
     * they get.
     */
    public static BaseService create(XdServiceType type) {
        if (type == XdServiceType.SDK) {
            return new XdSDKService(type);
        }
        if (type == XdServiceType.LOGIN) {
            return new XdLoginService(type);
        }
        if (type == XdServiceType.PAY) {
            return new XdPayService(type);
        }
        if (type == XdServiceType.ADVERT) {
            return new XdAdvertService(type);
        }
        if (type == XdServiceType.NOTIFICATION) {
            return new XdNotificationService(type);
        }
        if (type == XdServiceType.SHARE) {
            return new XdShareService(type);
        }
        return null;
    }
}
