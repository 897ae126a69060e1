/*
 * A game SDK service with no setup, whose init reports success at once; it shows the real-name
 * notice as a dialog over the service's activity.
 */
package com.galdelor.core.view;

import com.xd.android.IDialogBtnInfo;
import com.xd.android.XAndroidUtils;
import com.xd.service.BaseService;
import com.xd.service.IServiceType;

/**
 * The game SDK's own views.
 */
public class ViewService extends BaseService {

    public ViewService(IServiceType serviceType) {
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
     * Tells the player that the account needs real-name verification.
     */
    public void showRealNameView() {
        // Not cancelable, so its one button is the only way out; the click does nothing beyond
        // closing the dialog.
        XAndroidUtils.showDialog(getActivity(), "根据国家规定，游戏账号需要完成实名认证", false, new IDialogBtnInfo() {
            @Override
            public void onClick() {
            }

            @Override
            public String getDesc() {
                return "确定";
            }
        }, "实名认证");
    }
}
