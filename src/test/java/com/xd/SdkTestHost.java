package com.xd;

import android.app.Activity;

import com.xd.framework.XdInitListener;
import com.xd.result.ErrorMsg;
import com.xd.sdk.XdSDK;
import com.xd.stub.GameServerStub;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * What the tests share: a host activity, the server stand-in, and waiting for answers that the
 * main looper delivers.
 */
public final class SdkTestHost {
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static GameServerStub server(Activity activity) throws Exception {
        return GameServerStub.start(activity);
    }

    /**
     * Runs the main looper until the condition holds, for about ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int waited = 0; !condition.call(); waited++) {
            assertTrue("timed out", waited < 2000);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Inits the SDK as a game does and waits for its success.
     */
    public static void init(Activity activity) throws Exception {
        final boolean[] succeeded = {false};
        XdSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                succeeded[0] = true;
            }

            @Override
            public void onFail(ErrorMsg error) {
                throw new AssertionError(error.getMsg());
            }
        });
        waitFor(() -> succeeded[0]);
    }
}
