/*
 * Sends role reports through XdSDK to the local game server and checks the signed request bodies
 * it records, above all those of the role session loop. setUp gives each test a fresh activity,
 * server handle, init and login. tearDown clears the per-path error answers the tests force and
 * destroys the SDK. Answers are awaited with real sleeps followed by idling Robolectric's main
 * looper. Time inside the session loop is advanced with ShadowLooper rather than waited out, so
 * ten online seconds cost no real time.
 */
package com.xd.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.galdelor.open.GameSDK;
import com.google.gson.JsonObject;
import com.xd.SdkTestHost;
import com.xd.SdkTestHost.Login;
import com.xd.loop.HandlerLoopUtils;
import com.xd.stub.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoleSessionTest {
    private Activity activity;
    private GameServerStub server;
    private Login login;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestHost.activity();
        server = SdkTestHost.server(activity);
        SdkTestHost.init(activity);
        login = SdkTestHost.login(activity);
    }

    @After
    public void tearDown() {
        // A null message makes these paths answer normally again, so a code forced by sessionTip
        // or the no-data test does not reach the next test.
        server.setError("/role/session", 0, null);
        server.setError("/role/regist", 0, null);
        XdSDK.onDestroy();
    }

    /**
     * Tests read role_id "r7" and server_id "s1" back from the recorded bodies, so changing these
     * values means changing those assertions too.
     */
    private static AnalysisData role(String key) {
        AnalysisData data = new AnalysisData(key);
        data.setServerId("s1").setServerName("Server 1").setRoleId("r7").setRoleName("Hero").setRoleLevel("12");
        return data;
    }

    /**
     * Index 0 is the session sent after role login and index 1 the one reported by hand in
     * onlineSecondsAfterTenSeconds.
     */
    private List<JsonObject> sessions() {
        return SdkTestHost.requests(server, "/role/session", login.uid);
    }

    /**
     * Gives answers already on their way a second to reach the main looper.
     */
    private static void letAnswersArrive() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and one idle give about one second of real time, and each
        // idle runs whatever answer has been posted by then.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Lets the loop run ten seconds once the first session's answer is in, then reports a session
     * by hand and gives the online seconds it carried.
     */
    private int onlineSecondsAfterTenSeconds() throws Exception {
        letAnswersArrive();
        // Moves Robolectric's clock ten seconds and runs the tasks due in that span without real
        // waiting.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // This ROLE_SESSION report makes the second session request, whose online_time is read
        // below: 10 in the first test after ten unpaused seconds, 0 in the identity-zero test.
        XdSDK.uploadData(new AnalysisData(AnalysisScene.ROLE_SESSION.getKey()));
        SdkTestHost.waitFor(() -> sessions().size() == 2);
        return sessions().get(1).get("online_time").getAsInt();
    }

    @Test
    public void roleReportsAreSignedAndRoleLoginStartsTheSessionLoop() throws Exception {
        // Taken before the reports, so the later check proves that role login adds exactly one
        // loop task.
        int loops = HandlerLoopUtils.getTaskCount();
        XdSDK.uploadData(role(AnalysisScene.ROLE_REGIST.getKey()));
        XdSDK.uploadData(role(AnalysisScene.ROLE_LOGIN.getKey()));
        // The session request is never sent by the test itself, so finding one recorded here shows
        // that role login started the loop.
        SdkTestHost.waitFor(() -> SdkTestHost.requests(server, "/role/regist", login.uid).size() == 1
                && SdkTestHost.requests(server, "/role/login", login.uid).size() == 1 && sessions().size() == 1);

        JsonObject roleLogin = SdkTestHost.requests(server, "/role/login", login.uid).get(0);
        assertEquals("r7", roleLogin.get("role_id").getAsString());
        assertEquals("Hero", roleLogin.get("role_name").getAsString());
        assertEquals("s1", roleLogin.get("server_id").getAsString());
        // The first session carries 1 online second and echoes the session id that the login got
        // from the server's /login answer.
        assertEquals(1, sessions().get(0).get("online_time").getAsInt());
        assertEquals(login.result.getSession(), sessions().get(0).get("session").getAsString());
        assertEquals(loops + 1, HandlerLoopUtils.getTaskCount());
        assertEquals(10, onlineSecondsAfterTenSeconds());
    }

    @Test
    public void aRoleReportWithoutUidIsSentAndAnAnswerWithoutDataIsTaken() throws Exception {
        // Counted first because the list kept under the empty uid may already hold earlier
        // requests, so the new request is found at index sent.
        final int sent = SdkTestHost.requests(server, "/role/regist", "").size();
        // Code 0 and message "ok" with no data object: the test expects the SDK to take such an
        // answer as a success.
        server.setError("/role/regist", 0, "ok");
        GameSDK.uploadData(role(AnalysisScene.ROLE_REGIST.getKey()));
        SdkTestHost.waitFor(() -> SdkTestHost.requests(server, "/role/regist", "").size() == sent + 1);
        // Gives the data-less answer time to be handled on the main looper before the test ends.
        letAnswersArrive();
        assertEquals("r7", SdkTestHost.requests(server, "/role/regist", "").get(sent).get("role_id").getAsString());
    }

    @Test
    public void pausedSecondsAreNotCountedOnline() throws Exception {
        XdSDK.uploadData(role(AnalysisScene.ROLE_LOGIN.getKey()));
        // Pausing right after role login, before the first session is recorded, makes that session
        // report 0 online seconds, against 1 in the first test.
        XdSDK.onPause();
        SdkTestHost.waitFor(() -> sessions().size() == 1);
        assertEquals(0, sessions().get(0).get("online_time").getAsInt());
    }

    @Test
    public void identityZeroStopsPollingAndShowsRealName() throws Exception {
        // Later /role/session answers for this uid carry identity 0, since the server reads
        // identity from the account on each session request.
        server.setIdentity(login.uid, 0);
        XdSDK.uploadData(role(AnalysisScene.ROLE_LOGIN.getKey()));
        SdkTestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Zero online seconds after ten advanced ones shows that the loop stopped counting once
        // identity 0 came back.
        assertEquals(0, onlineSecondsAfterTenSeconds());
    }

    /**
     * Answers one role session with the code and returns the tip dialog it shows.
     */
    private AlertDialog sessionTip(int code) throws Exception {
        // Every session request now gets this code with message "tip <code>" and no data, until
        // the next call or tearDown changes it.
        server.setError("/role/session", code, "tip " + code);
        // The previous latest dialog is kept so that the wait below only ends on a newly shown
        // dialog, not on one left over from an earlier call.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        XdSDK.uploadData(new AnalysisData(AnalysisScene.ROLE_SESSION.getKey()));
        SdkTestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("tip " + code, shadowOf(tip).getMessage().toString());
        return tip;
    }

    @Test
    public void sessionCodesShowTheTipAndLogOutOn215And206() throws Exception {
        // Expected outcomes: 216 shows a tip whose button leaves the login in place, 206 logs out
        // and clears the uid, and 215 logs out the new login.
        AlertDialog tip = sessionTip(216);
        assertEquals("健康游戏提示", shadowOf(tip).getTitle());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, login.logouts);

        tip = sessionTip(206);
        assertEquals("提示", shadowOf(tip).getTitle());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, login.logouts);
        assertEquals("", login.result.getUid());

        // A fresh Login has its own counter, so the final count of 1 is read on the new login, not
        // on the one logged out by 206.
        login = SdkTestHost.login(activity);
        sessionTip(215).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, login.logouts);
        assertTrue(login.result.getUid().isEmpty());
    }
}
