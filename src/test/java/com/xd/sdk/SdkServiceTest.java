/*
 * Checks SDK-wide behaviour after init against the local game server. It covers the configured
 * channel id, the session and uid extras added to behaviour logs before and after login, and that
 * destroy removes the SDK service while a later init and login work again. It also checks that the
 * server refuses a body changed after it was signed. setUp creates the activity, server and init,
 * and tearDown destroys the SDK.
 */
package com.xd.sdk;

import android.app.Activity;

import com.galdelor.common.UrlKey;
import com.galdelor.module.activate.dto.ActivateDTO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xd.SdkTestHost;
import com.xd.SdkTestHost.Login;
import com.xd.XUtils;
import com.xd.framework.XdManager;
import com.xd.framework.module.XdServiceType;
import com.xd.http.HttpResult;
import com.xd.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SdkServiceTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestHost.activity();
        SdkTestHost.server(activity);
        SdkTestHost.init(activity);
    }

    @After
    public void tearDown() {
        XdSDK.onDestroy();
    }

    @Test
    public void channelIdIsTheConfiguredOne() {
        assertEquals("1001", XdSDK.getChannelId());
    }

    @Test
    public void behaviorLogCarriesTheSessionAndTheUidOnceLoggedIn() throws Exception {
        BehaviorData before = new BehaviorData("open_shop");
        XdSDK.behaviorLog(before);
        // Before login the session extra is an empty string while the uid extra is absent, so one
        // check is for "" and the other for null.
        assertEquals("", before.getXdExtra(XdExtraType.SESSION.getName()));
        assertNull(before.getXdExtra(XdExtraType.UID.getName()));

        Login login = SdkTestHost.login(activity);
        BehaviorData after = new BehaviorData("open_shop");
        XdSDK.behaviorLog(after);
        assertEquals(login.result.getSession(), after.getXdExtra(XdExtraType.SESSION.getName()));
        assertEquals(login.uid, after.getXdExtra(XdExtraType.UID.getName()));
    }

    @Test
    public void destroyEndsEveryServiceAndInitRunsAgain() throws Exception {
        XdSDK.onDestroy();
        assertNull(XdManager.get().getServiceContext().getService(XdServiceType.SDK));
        // Called while nothing is inited; the test only expects it not to throw.
        XdSDK.onResume();

        SdkTestHost.init(activity);
        // A non-empty uid after a second init and login shows that the SDK works again after
        // destroy.
        assertEquals(false, SdkTestHost.login(activity).uid.isEmpty());
    }

    /**
     * Posts a raw JSON body to the activate path and returns the answer's code; the one-element
     * array lets the callback lambda hand the result out.
     */
    private int post(JsonObject body) throws Exception {
        final HttpResult<?>[] answer = {null};
        HttpUtils.getIns().postJson(UrlKey.ACTIVATE_PATH.getUrl(), body.toString(), result -> answer[0] = result, Object.class);
        SdkTestHost.waitFor(() -> answer[0] != null);
        return answer[0].getCode();
    }

    @Test
    public void theServerRefusesAChangedRequest() throws Exception {
        ActivateDTO activateDTO = ActivateDTO.create();
        // A fixed timestamp keeps the signed body the same on every run.
        activateDTO.setBaseValue(activity).setTimestamp("1700000000").setSign();
        JsonObject body = JsonParser.parseString(XUtils.toJson(activateDTO)).getAsJsonObject();
        assertEquals(0, post(body));

        // The body keeps its old sign after the change, so the server's sign check no longer
        // matches and handle answers 401.
        body.addProperty("timestamp", "1700000001");
        assertEquals(401, post(body));
    }
}
