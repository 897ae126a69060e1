package com.xd.sdk;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xd.SdkTestHost;
import com.xd.framework.XdManager;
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
        XdSDK.onDestroy();
    }

    @Test
    public void initActivatesTheDeviceAndStoresTheAnswer() throws Exception {
        Activity activity = SdkTestHost.activity();
        GameServerStub server = SdkTestHost.server(activity);
        int activations = server.getRequests("/activate").size();

        SdkTestHost.init(activity);

        assertEquals(activations + 1, server.getRequests("/activate").size());
        JsonObject initData = JsonParser.parseString(XdManager.get().getXdData().getInitData()).getAsJsonObject();
        assertEquals(1, initData.get("version_code").getAsInt());
        assertEquals("http://127.0.0.1/protocol", initData.get("wv_protocol").getAsString());
    }
}
