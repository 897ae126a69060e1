/*
 * Each test inits, logs in and reports a role login before paying against the stub. The pay helper
 * blocks until the listener answers and returns null on success. The tests check that an order
 * fails as unpaid unless the stub marks it paid. They also check that the /pay request carries the
 * login token, the product, the money and the reported role and server.
 */
package com.xd.sdk;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.xd.SdkTestHost;
import com.xd.SdkTestHost.Login;
import com.xd.framework.module.pay.XdPayListener;
import com.xd.framework.module.pay.domain.XdPayParams;
import com.xd.result.ErrorMsg;
import com.xd.stub.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity activity;
    private GameServerStub server;
    private Login login;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestHost.activity();
        server = SdkTestHost.server(activity);
        SdkTestHost.init(activity);
        login = SdkTestHost.login(activity);
        AnalysisData roleLogin = new AnalysisData(AnalysisScene.ROLE_LOGIN.getKey());
        roleLogin.setServerId("s2").setServerName("Server 2").setRoleId("r9").setRoleName("Mage").setRoleLevel("30");
        // This report supplies the role and server fields that the order is later checked for.
        XdSDK.uploadData(roleLogin);
    }

    @After
    public void tearDown() {
        XdSDK.onDestroy();
    }

    /**
     * Pays for one product and returns what the listener heard: null when paid.
     */
    private ErrorMsg pay(XdPayParams params) throws Exception {
        // Holds "paid" on success or the ErrorMsg on failure. Null means no answer yet, which is
        // what waitFor polls on.
        final Object[] outcome = {null};
        XdSDK.pay(activity, params, new XdPayListener() {
            @Override
            public void onSucceed() {
                outcome[0] = "paid";
            }

            @Override
            public void onFail(ErrorMsg error) {
                outcome[0] = error;
            }
        });
        SdkTestHost.waitFor(() -> outcome[0] != null);
        // Any non-ErrorMsg outcome, that is "paid", maps to null.
        return outcome[0] instanceof ErrorMsg ? (ErrorMsg) outcome[0] : null;
    }

    private static XdPayParams gems() {
        XdPayParams params = new XdPayParams();
        // The order id is left unset here; pay fills it in, as the paid test reads back.
        params.setProductId("gems_60").setProductName("60 gems").setMoney(600).setCpOrderId("cp-1").setCpExpand("x=1");
        return params;
    }

    @Test
    public void anOrderIsUnpaidUnlessTheTestMarksItPaid() throws Exception {
        XdPayParams unpaid = gems();
        ErrorMsg error = pay(unpaid);
        // Without markNextOrderPaid, the stub answers 402 with "unpaid".
        assertEquals(402, error.getCode());
        assertEquals("unpaid", error.getMsg());

        // Only the next order is marked, and a fresh params object is built so getOrderId reflects
        // the paid order alone.
        server.markNextOrderPaid();
        XdPayParams paid = gems();
        assertNull(pay(paid));
        assertEquals("order", paid.getOrderId().substring(0, 5));
    }

    @Test
    public void theOrderCarriesTheAccountTheProductAndTheRole() throws Exception {
        pay(gems());
        // /pay requests are filtered by the logged-in uid, and the last one is the order just
        // sent.
        List<JsonObject> orders = SdkTestHost.requests(server, "/pay", login.uid);
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(login.result.getToken(), order.get("token").getAsString());
        assertEquals(600, order.get("money").getAsInt());
        assertEquals("gems_60", order.get("product_id").getAsString());
        assertEquals("60 gems", order.get("product_name").getAsString());
        assertEquals("cp-1", order.get("cp_order_id").getAsString());
        assertEquals("r9", order.get("role_id").getAsString());
        assertEquals("Mage", order.get("role_name").getAsString());
        assertEquals("s2", order.get("server_id").getAsString());
    }
}
