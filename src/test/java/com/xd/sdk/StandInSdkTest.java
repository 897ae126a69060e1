/*
 * Checks that calls made through XdSDK reach the advert, push, share and account SDK objects. It
 * reads state those objects keep, such as the showing flag, the topics, the shared params and the
 * logged behaviour keys. sdk() fetches an object by SDKType from the SDK service. Counting is one
 * listener for every job: it counts successes into the test's field and turns any failure into an
 * assertion error. Each test checks its count right after its calls, with no waiting.
 */
package com.xd.sdk;

import android.app.Activity;

import com.sdk.admod.XAdmodSDKFactory.AdmodSDK;
import com.sdk.firebase.XFirebaseSDKFactory.FirebaseSDK;
import com.sdk.taptap.XTaptapSDKFactory.TaptapSDK;
import com.xd.SdkTestHost;
import com.xd.SdkTestHost.Login;
import com.xd.framework.XdManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.framework.module.login.XdBindListener;
import com.xd.framework.module.login.XdDeleteListener;
import com.xd.framework.module.notification.XdSubscribeListener;
import com.xd.framework.module.share.XdShareListener;
import com.xd.result.ErrorMsg;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.AdvertType;
import com.xd.sdk.share.ShareParams;
import com.xd.sdk.share.ShareWay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StandInSdkTest {
    private Activity activity;
    /**
     * JUnit makes a new test object for each test, so this count starts at 0 every time.
     */
    private int succeeded;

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

    /**
     * T is taken from the caller's target or explicit type argument; if it doesn't match the SDK
     * stored for that type, a ClassCastException is thrown where the result is used.
     */
    private static <T extends ISDK> T sdk(SDKType type) {
        XdSDKService sdkService = XdManager.get().getServiceContext().getService(XdServiceType.SDK);
        return sdkService.getSDK(type);
    }

    /**
     * A listener for every job here that counts successes and fails the test on a failure.
     */
    private class Counting implements XdAdvertListener, XdSubscribeListener, XdShareListener, XdBindListener, XdDeleteListener {
        @Override
        public void onSucceed() {
            succeeded++;
        }

        @Override
        public void onFail(ErrorMsg error) {
            // Throwing inside the callback fails the test at the call that reported the failure,
            // since these calls answer before they return.
            throw new AssertionError(error.getMsg());
        }

        /**
         * Clicks and cancels are neither counted nor treated as failures.
         */
        @Override
        public void onClick() {
        }

        @Override
        public void onCancel() {
        }
    }

    @Test
    public void initLogsTheAdvertAndPushSdkBehaviours() {
        FirebaseSDK push = sdk(SDKType.FIREBASE);
        // containsAll ignores order and extra keys, so other logged behaviours don't break the
        // check; the advert SDK's keys are expected in the push SDK's log as well.
        assertTrue(push.getBehaviorKeys().containsAll(Arrays.asList(
                "admodSdkInitCall", "admodSdkInitSuccess", "firebaseSdkInitCall", "firebaseSdkInitSuccess")));
    }

    @Test
    public void advertShowsAndHides() {
        assertTrue(XdSDK.hasAdvert());
        XdSDK.showAdvert(AdvertParams.create(AdvertType.REWARD), new Counting());
        assertEquals(1, succeeded);
        // The explicit type argument is needed because calling isShowing on the result gives the
        // compiler no target type to infer T from.
        assertTrue(this.<AdmodSDK>sdk(SDKType.ADMOD).isShowing());
        XdSDK.hideAdvert(AdvertParams.create(AdvertType.REWARD));
        assertFalse(this.<AdmodSDK>sdk(SDKType.ADMOD).isShowing());
    }

    @Test
    public void pushTopicsAreKept() {
        XdSDK.subscribePushTopic("news", new Counting());
        XdSDK.subscribePushTopic("events", new Counting());
        XdSDK.unsubscribePushTopic("news", new Counting());
        // One success per call; subscribing and then unsubscribing "news" leaves only "events",
        // and the set keeps insertion order.
        assertEquals(3, succeeded);
        assertEquals(Collections.singleton("events"), this.<FirebaseSDK>sdk(SDKType.FIREBASE).getTopics());
    }

    @Test
    public void shareReachesTheShareSdk() {
        XdSDK.share(activity, ShareParams.create(ShareWay.TAPTAP).setTitle("Come play"), new Counting());
        assertEquals(1, succeeded);
        assertEquals("Come play", this.<TaptapSDK>sdk(SDKType.TAPTAP).getShared().getTitle());
    }

    @Test
    public void bindSetsTheAccountTypeAndDeleteLogsOut() throws Exception {
        Login login = SdkTestHost.login(activity);
        XdSDK.bindAccount(AccountType.GOOGLE, new Counting());
        // Binding is expected to change the account type of the login result; deleting then counts
        // as the second success and logs out once, leaving an empty uid.
        assertEquals(AccountType.GOOGLE, login.result.getAccountType());

        XdSDK.deleteAccount(new Counting());
        assertEquals(2, succeeded);
        assertEquals(1, login.logouts);
        assertEquals("", login.result.getUid());
    }
}
