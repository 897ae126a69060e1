/*
 * These tests check init against GameServerStub. A successful init sends exactly one more
 * /activate request and keeps the init answer in XdManager as a JSON string. When /activate
 * answers with an error, that error's code and message reach onFail.
 */
package com.xd.sdk;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xd.SdkTestHost;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.result.ErrorMsg;
import com.xd.stub.GameServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        XdSDK.onDestroy();
    }

    @Test
    public void initActivatesTheDeviceAndStoresTheAnswer() throws Exception {
        Activity activity = SdkTestHost.activity();
        GameServerStub server = SdkTestHost.server(activity);
        // Earlier requests are counted first, so the check below asks for exactly one more rather
        // than exactly one.
        int activations = server.getRequests("/activate").size();

        SdkTestHost.init(activity);

        assertEquals(activations + 1, server.getRequests("/activate").size());
        // The stored init data is parsed from the string XdManager keeps; the two expected values
        // must match what the stub serves.
        JsonObject initData = JsonParser.parseString(XdManager.get().getXdData().getInitData()).getAsJsonObject();
        assertEquals(1, initData.get("version_code").getAsInt());
        assertEquals("http://127.0.0.1/protocol", initData.get("wv_protocol").getAsString());
    }

    @Test
    public void aFailedActivationFailsInit() throws Exception {
        Activity activity = SdkTestHost.activity();
        GameServerStub server = SdkTestHost.server(activity);
        server.setError("/activate", 500, "activation down");
        final ErrorMsg[] failed = {null};
        try {
            XdSDK.init(activity, new XdInitListener() {
                @Override
                public void onSucceed() {
                    throw new AssertionError("init succeeded");
                }

                @Override
                public void onFail(ErrorMsg error) {
                    failed[0] = error;
                }
            });
            SdkTestHost.waitFor(() -> failed[0] != null);
        } finally {
            server.setError("/activate", 0, null);
        }
        // The stub's status and message arrive unchanged as the ErrorMsg code and message.
        assertEquals(500, failed[0].getCode());
        assertEquals("activation down", failed[0].getMsg());
    }
}
