/*
 * Each test starts from a fresh host activity and stub with the SDK already inited. The tests
 * cover the three login forms, an unknown account type, a refused request, logout and exit. Logins
 * wait through SdkTestHost until the listener has a uid or an error.
 */
package com.xd.sdk;

import android.app.Activity;

import com.xd.SdkTestHost;
import com.xd.SdkTestHost.Login;
import com.xd.XParam;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.stub.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Activity activity;
    private GameServerStub server;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestHost.activity();
        server = SdkTestHost.server(activity);
        SdkTestHost.init(activity);
    }

    @After
    public void tearDown() {
        // The /login error is cleared before teardown, because the refused-request test sets it
        // and later tests would inherit it.
        server.setError("/login", 0, null);
        XdSDK.onDestroy();
    }

    @Test
    public void everyLoginFormGetsTheDevicesAccount() throws Exception {
        // Three forms are tried: no type, AccountType.GUEST, and an account_type param. All must
        // give the same device account uid.
        Login plain = SdkTestHost.login(activity);
        Login guest = new Login();
        XdSDK.login(activity, AccountType.GUEST, guest);
        SdkTestHost.waitFor(guest::answered);
        Login list = new Login();
        XdSDK.login(activity, Collections.singletonList(XParam.create("account_type", "GUEST")), list);
        SdkTestHost.waitFor(list::answered);

        assertFalse(plain.uid.isEmpty());
        assertEquals(plain.uid, guest.uid);
        assertEquals(plain.uid, list.uid);
        assertTrue(list.result.isGuest());
        assertFalse(list.result.getToken().isEmpty());
        assertFalse(list.result.getSession().isEmpty());
    }

    @Test
    public void unknownTypeAndRefusedRequestFail() throws Exception {
        int logins = server.getRequests("/login").size();
        Login unknown = new Login();
        // WECHAT is not an AccountType name. Login fails with LOGIN_FAIL before any request
        // reaches /login, which the unchanged count proves.
        XdSDK.login(activity, Collections.singletonList(XParam.create("account_type", "WECHAT")), unknown);
        SdkTestHost.waitFor(unknown::answered);
        assertEquals(SDKResultCode.LOGIN_FAIL.getCode(), unknown.error.getCode());
        assertEquals(logins, server.getRequests("/login").size());

        server.setError("/login", 500, "server busy");
        // With /login answering 500, uid stays null and the error carries the stub's code and
        // message.
        Login refused = SdkTestHost.login(activity);
        assertNull(refused.uid);
        assertEquals(500, refused.error.getCode());
        assertEquals("server busy", refused.error.getMsg());
    }

    @Test
    public void logoutEmptiesTheResultAndTellsTheListener() throws Exception {
        Login login = SdkTestHost.login(activity);
        // One main-looper idle delivers onLogout exactly once. The result object the listener kept
        // is emptied in place, leaving uid and token as empty strings.
        XdSDK.logout();
        ShadowLooper.idleMainLooper();
        assertEquals(1, login.logouts);
        assertEquals("", login.result.getUid());
        assertEquals("", login.result.getToken());
    }

    @Test
    public void exitCallsTheGameExit() {
        final boolean[] exited = {false};
        // No wait is needed, because the assertion shows onGameExit runs before exitSDK returns.
        XdSDK.exitSDK(new XdExitListener() {
            @Override
            public void onGameExit() {
                exited[0] = true;
            }
        });
        assertTrue(exited[0]);
    }
}
