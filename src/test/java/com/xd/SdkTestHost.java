package com.xd;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.xd.framework.XdInitListener;
import com.xd.framework.module.login.XdLoginListener;
import com.xd.framework.module.login.XdLoginResult;
import com.xd.result.ErrorMsg;
import com.xd.sdk.XdSDK;
import com.xd.stub.GameServerStub;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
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

    /**
     * Start it before init, since init's activation request goes to it.
     */
    public static GameServerStub server(Activity activity) throws Exception {
        return GameServerStub.start(activity);
    }

    /**
     * Runs the main looper until the condition holds, for about ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 2000 rounds of a 5 ms sleep make the ten seconds; time spent idling the looper adds to
        // it.
        for (int waited = 0; !condition.call(); waited++) {
            assertTrue("timed out", waited < 2000);
            Thread.sleep(5);
            // Answers arrive through the main looper, so nothing is heard unless it is idled.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Inits the SDK as a game does and waits for its success.
     */
    public static void init(Activity activity) throws Exception {
        // An array so the anonymous listener can set it.
        final boolean[] succeeded = {false};
        XdSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                succeeded[0] = true;
            }

            @Override
            public void onFail(ErrorMsg error) {
                // Throwing inside the callback surfaces the init error in the test.
                throw new AssertionError(error.getMsg());
            }
        });
        waitFor(() -> succeeded[0]);
    }

    /**
     * Logs in with the plain form and waits for the answer.
     */
    public static Login login(Activity activity) throws Exception {
        Login login = new Login();
        XdSDK.login(activity, login);
        waitFor(login::answered);
        return login;
    }

    /**
     * The requests the server stand-in received on a path for one uid.
     */
    public static List<JsonObject> requests(GameServerStub server, String path, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject request : server.getRequests(path)) {
            // Requests without a uid field are skipped rather than failing.
            if (request.has("uid") && request.get("uid").getAsString().equals(uid)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Records what a login listener hears; the uid as it was when login succeeded.
     */
    public static class Login implements XdLoginListener {
        public XdLoginResult result;
        public String uid;
        public ErrorMsg error;
        public int logouts;

        @Override
        public void loginSucceed(XdLoginResult result) {
            this.result = result;
            // Copied at success, since logout later empties the result's uid.
            this.uid = result.getUid();
        }

        @Override
        public void loginFail(ErrorMsg error) {
            this.error = error;
        }

        @Override
        public void onLogout() {
            logouts++;
        }

        public boolean answered() {
            // Either callback ends the wait; a success is seen through the copied uid.
            return uid != null || error != null;
        }
    }
}
