package com.xd.example;

import com.xd.framework.XdManager;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.login.XdLoginService;
import com.xd.stub.GameServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the server stand-in and GameActivity in Robolectric (the Android host) until the
 * login has answered, about ten seconds at most, then closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        GameServerStub.start(RuntimeEnvironment.getApplication());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        XdLoginService loginService = XdManager.get().getServiceContext().getService(XdServiceType.LOGIN);
        // Up to 1000 rounds of 10 ms, about ten seconds; an empty uid means login has not answered
        // yet.
        for (int waited = 0; loginService.getLoginResult().getUid().isEmpty() && waited < 1000; waited++) {
            Thread.sleep(10);
            // Runs callbacks posted to the main looper, such as HTTP answers delivered there.
            ShadowLooper.idleMainLooper();
        }
        game.pause().stop().destroy();
    }
}
