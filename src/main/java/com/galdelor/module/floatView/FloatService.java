/*
 * A game SDK service whose init succeeds at once; it stores the forget-password and protocol page
 * addresses that callers pass to its setters.
 */
package com.galdelor.module.floatView;

import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * The floating menu's service; it keeps the pages the activation answer names.
 */
public class FloatService extends BaseService {
    /**
     * Null until set.
     */
    private String forgetPasswordUrl;
    private String protocolUrl;

    public FloatService(IServiceType serviceType) {
        super(serviceType);
    }

    @Override
    protected void subInit() {
        initSucceed();
    }

    @Override
    protected void subDestroy() {

    }

    public void setForgetPasswordUrl(String forgetPasswordUrl) {
        this.forgetPasswordUrl = forgetPasswordUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
