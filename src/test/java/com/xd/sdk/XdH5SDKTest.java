/*
 * Drives the XdH5SDK bridge the way a web page would, calling its methods directly and reading its
 * answers from the javascript: URLs it loads into the WebView. setUp clears the bridge's static
 * ins field by reflection, so getIns builds a new bridge for each test, then creates the activity,
 * server and WebView. init() waits for the init listener to succeed and turns an init failure into
 * an assertion error. message() polls the last loaded URL for a message of the wanted name and
 * then loads about:blank, so a later wait for the same name needs a new message.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.taptap.XTaptapSDKFactory.TaptapSDK;
import com.xd.SdkTestHost;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.result.ErrorMsg;
import com.xd.stub.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XdH5SDKTest {
    private Activity activity;
    private GameServerStub server;
    private WebView webView;
    private XdH5SDK bridge;

    @Before
    public void setUp() throws Exception {
        // Setting the field with a null target only works because ins is static; clearing it stops
        // a bridge built in an earlier test from being reused.
        Field ins = XdH5SDK.class.getDeclaredField("ins");
        ins.setAccessible(true);
        ins.set(null, null);
        activity = SdkTestHost.activity();
        server = SdkTestHost.server(activity);
        webView = new WebView(activity);
        bridge = XdH5SDK.getIns();
    }

    @After
    public void tearDown() {
        // Makes /login answer normally again after loginWaitsForInitAndEachFormAnswers forces 503.
        server.setError("/login", 0, null);
        XdSDK.onDestroy();
    }

    private void init() throws Exception {
        final boolean[] succeeded = {false};
        bridge.init(activity, webView, new XdInitListener() {
            @Override
            public void onSucceed() {
                succeeded[0] = true;
            }

            @Override
            public void onFail(ErrorMsg error) {
                throw new AssertionError(error.getMsg());
            }
        });
        SdkTestHost.waitFor(() -> succeeded[0]);
    }

    /**
     * Waits for the page to get a message of that name and returns it.
     */
    private JsonObject message(final String name) throws Exception {
        final ShadowWebView page = shadowOf(webView);
        // A message arrives as javascript:xdSdkJsGetMessage(<json>); the JSON is the text after
        // this prefix up to, but not including, the last character, the closing parenthesis.
        final String prefix = "javascript:xdSdkJsGetMessage(";
        final JsonObject[] message = {null};
        SdkTestHost.waitFor(() -> {
            String url = page.getLastLoadedUrl();
            message[0] = url == null || !url.startsWith(prefix) ? null
                    : JsonParser.parseString(url.substring(prefix.length(), url.length() - 1)).getAsJsonObject();
            // Keeps waiting while the last URL is not a message or is a message with another name
            // in "m".
            return message[0] != null && message[0].get("m").getAsString().equals(name);
        });
        // Replaces the last loaded URL, so the next call waits for a new message instead of
        // returning this one again.
        webView.loadUrl("about:blank");
        return message[0];
    }

    @Test
    public void initAddsTheBridgeAndAnswersWithTheInitData() throws Exception {
        init();
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("XdSDK"));
        // The no-argument init, as the page calls it, answers initSucceed with data matching the
        // server's /activate answer: version_code 1 and that wv_protocol.
        bridge.init();
        JsonObject data = message("initSucceed").getAsJsonObject("data");
        assertEquals(1, data.get("version_code").getAsInt());
        assertEquals("http://127.0.0.1/protocol", data.get("wv_protocol").getAsString());
    }

    @Test
    public void loginWaitsForInitAndEachFormAnswers() throws Exception {
        // Called before init; the test expects the login to be answered once init finishes.
        bridge.login();
        init();
        String uid = message("loginSucceed").getAsJsonObject("data").get("uid").getAsString();
        assertFalse(uid.isEmpty());

        // The account type comes as a JSON string with its quotes; the uid stays the same because
        // the server keeps one account per device id.
        bridge.login("\"GUEST\"");
        JsonObject guest = message("loginSucceed").getAsJsonObject("data");
        assertEquals(uid, guest.get("uid").getAsString());
        assertEquals("GUEST", guest.get("accountType").getAsString());
        // An empty argument is expected to mean the DEFAULT account type.
        bridge.login("");
        assertEquals("DEFAULT", message("loginSucceed").getAsJsonObject("data").get("accountType").getAsString());

        // With /login forced to answer 503, the page is expected to get loginFail carrying that
        // code.
        server.setError("/login", 503, "closed");
        bridge.login();
        assertEquals(503, message("loginFail").getAsJsonObject("data").get("code").getAsInt());
    }

    @Test
    public void uploadPayShareAndAdvertReachTheirSdks() throws Exception {
        init();
        bridge.login();
        String uid = message("loginSucceed").getAsJsonObject("data").get("uid").getAsString();

        // The page's roleId and serverId keys are expected to arrive as role_id and server_id in
        // the signed /role/login body.
        bridge.uploadData("{\"key\":\"role_login\",\"roleId\":\"h5-role\",\"serverId\":\"h5-server\"}");
        SdkTestHost.waitFor(() -> !SdkTestHost.requests(server, "/role/login", uid).isEmpty());
        assertEquals("h5-role", SdkTestHost.requests(server, "/role/login", uid).get(0).get("role_id").getAsString());

        bridge.pay("{\"productId\":\"gems_6\",\"money\":60,\"cpOrderId\":\"h5-1\"}");
        // payEnd is awaited whatever the payment result; the check is that the /pay body carries
        // the role id from the role login above.
        message("payEnd");
        assertEquals("h5-role", SdkTestHost.requests(server, "/pay", uid).get(0).get("role_id").getAsString());

        bridge.share("{\"way\":\"TAPTAP\",\"title\":\"from the page\"}");
        XdSDKService sdkService = XdManager.get().getServiceContext().getService(XdServiceType.SDK);
        assertEquals("from the page", sdkService.<TaptapSDK>getSDK(SDKType.TAPTAP).getShared().getTitle());

        bridge.showAdvert();
        message("showAdSuccess");
    }

    @Test
    public void vibrateOpenBrowserLogoutAndExit() throws Exception {
        init();
        // The duration comes as a string, so "200" gives a 200 ms vibration; for "x", which is not
        // a number, the test only expects no exception.
        bridge.vibrate("200");
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        bridge.vibrate("x");

        bridge.openBrowser("example.org");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org", browser.getDataString());

        bridge.login();
        message("loginSucceed");
        // Logging out after a successful login is expected to reload the page once, which shows
        // only after the main looper is idled.
        bridge.logout();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        bridge.exitSDK();
        message("gameExit");
    }
}
