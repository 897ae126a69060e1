/*
 * Runs one pass through the OverseasSDK entry points. init succeeds against the stub, and a reward
 * advert is shown and hidden through the Admod SDK. The test then checks that lifecycle calls and
 * onDestroy act on the same service context that XdManager holds. Each answer is recorded in a
 * flag array so the later assertions can read it.
 */
package com.xd.sdk;

import android.app.Activity;

import com.sdk.admod.XAdmodSDKFactory.AdmodSDK;
import com.xd.SdkTestHost;
import com.xd.framework.XdInitListener;
import com.xd.framework.XdManager;
import com.xd.framework.module.XdSDKService;
import com.xd.framework.module.XdServiceType;
import com.xd.framework.module.advert.XdAdvertListener;
import com.xd.result.ErrorMsg;
import com.xd.sdk.advert.AdvertParams;
import com.xd.sdk.advert.AdvertType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverseasSDKTest {

    @Test
    public void initAdvertsAndLifecycleReachTheSameManager() throws Exception {
        Activity activity = SdkTestHost.activity();
        SdkTestHost.server(activity);
        final boolean[] answered = {false, false};
        OverseasSDK.init(activity, new XdInitListener() {
            @Override
            public void onSucceed() {
                answered[0] = true;
            }

            @Override
            public void onFail(ErrorMsg error) {
                throw new AssertionError(error.getMsg());
            }
        });
        SdkTestHost.waitFor(() -> answered[0]);

        // hasAdvert is called on an instance, while the other entry points here are static.
        assertTrue(new OverseasSDK().hasAdvert());
        OverseasSDK.showAdvert(AdvertParams.create(AdvertType.REWARD), new XdAdvertListener() {
            @Override
            public void onSucceed() {
                answered[1] = true;
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onFail(ErrorMsg error) {
            }
        });
        // This is checked without waiting, so the advert's onSucceed has already fired before
        // showAdvert returns.
        assertTrue(answered[1]);
        // The Admod SDK is fetched from the SDK service XdManager holds, to confirm that
        // hideAdvert reached that same instance.
        XdSDKService sdkService = XdManager.get().getServiceContext().getService(XdServiceType.SDK);
        AdmodSDK admod = sdkService.getSDK(SDKType.ADMOD);
        OverseasSDK.hideAdvert(AdvertParams.create(AdvertType.REWARD));
        assertFalse(admod.isShowing());

        OverseasSDK.onResume();
        OverseasSDK.onDestroy();
        // onDestroy cleared the service context, so looking up the SDK service now gives null.
        assertNull(XdManager.get().getServiceContext().getService(XdServiceType.SDK));
    }
}
