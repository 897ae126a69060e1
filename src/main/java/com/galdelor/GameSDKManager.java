/*
 * A process-wide singleton that holds one GameSDKData and the game SDK's ServiceContext; each init
 * builds a new context with one service per GameSDKServiceType and then runs the context's init
 * with the caller's listener. GameSDK reaches the services through getServiceContext.
 */
package com.galdelor;

import com.galdelor.core.service.GameSDKServiceType;
import com.galdelor.core.view.ViewService;
import com.galdelor.module.floatView.FloatService;
import com.galdelor.module.login.LoginService;
import com.galdelor.open.GameSDKInitListener;
import com.xd.service.ServiceContext;

/**
 * Runs the game SDK's own services in their ServiceContext.
 */
public final class GameSDKManager {
    private static final GameSDKManager ins = new GameSDKManager();
    private final GameSDKData gameSDKData = new GameSDKData();
    /**
     * Replaced by each init.
     */
    private ServiceContext serviceContext = new ServiceContext();

    public static GameSDKManager get() {
        return ins;
    }

    public void init(GameSDKInitListener listener) {
        // A new context each time, so services and the login result from an earlier init are no
        // longer reached.
        serviceContext = new ServiceContext();
        serviceContext.addService(new GameSDKService(GameSDKServiceType.GAME));
        serviceContext.addService(new LoginService(GameSDKServiceType.LOGIN));
        serviceContext.addService(new FloatService(GameSDKServiceType.FLOAT));
        serviceContext.addService(new ViewService(GameSDKServiceType.VIEW));
        serviceContext.init(listener);
    }

    public GameSDKData getGameSDKData() {
        return gameSDKData;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }
}
