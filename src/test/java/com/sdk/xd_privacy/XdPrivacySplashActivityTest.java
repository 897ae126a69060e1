/*
 * These Robolectric tests drive the privacy splash. On a first launch it shows a dialog with agree
 * and disagree buttons; agreeing stores permission, and the splash then finishes itself after its
 * delay. Disagreeing opens a follow-up dialog: its positive button reopens the privacy dialog and
 * its negative button ends the splash. The tests also cover a stored agreement skipping the
 * dialog, font scaling, and a time window on permission requests.
 */
package com.sdk.xd_privacy;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XdPrivacySplashActivityTest {

    private static XdPrivacySplashActivity launch() {
        return Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();
    }

    /**
     * Returns the dialog that was clicked, not the one the click opens. Idling the main looper
     * lets the click's posted work, such as showing the next dialog, run first.
     */
    private static AlertDialog clickOnLatest(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * The splash goes on by finishing itself once delayMillis (1500 in xdprivacy.properties) is over.
     */
    private static void assertFinishesAfterTheDelay(XdPrivacySplashActivity splash) {
        assertFalse(splash.isFinishing());
        // Idling exactly 1500 ms runs everything due by then, so this number must follow the
        // configured delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartAsksAndAgreeingGoesOn() {
        XdPrivacySplashActivity splash = launch();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(privacy).getTitle());
        assertEquals("同意", privacy.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("不同意", privacy.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        clickOnLatest(AlertDialog.BUTTON_POSITIVE);
        assertTrue(XdPrivacySplashActivity.getPermission(splash));
        assertFinishesAfterTheDelay(splash);
    }

    @Test
    public void disagreeingAsksAgainOrEnds() {
        XdPrivacySplashActivity splash = launch();
        AlertDialog privacy = clickOnLatest(AlertDialog.BUTTON_NEGATIVE);
        // The dialog shown after disagreeing; its positive button brings back a new privacy
        // dialog, which the identity check below confirms.
        AlertDialog cancel = clickOnLatest(AlertDialog.BUTTON_POSITIVE);
        assertEquals("温馨提示", shadowOf(cancel).getTitle());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(again).getTitle());
        assertTrue(again != privacy);

        // Disagree again, then press the follow-up dialog's negative button: the splash finishes
        // and no agreement is stored.
        clickOnLatest(AlertDialog.BUTTON_NEGATIVE);
        clickOnLatest(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(XdPrivacySplashActivity.getPermission(splash));
    }

    @Test
    public void aStoredAgreementSkipsTheDialog() {
        // The agreement is written through an activity that is built but not set up, before the
        // tested splash launches.
        XdPrivacySplashActivity.setPermission(Robolectric.buildActivity(XdPrivacySplashActivity.class).get(), true);
        XdPrivacySplashActivity splash = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFinishesAfterTheDelay(splash);
    }

    @Test
    public void fontScaleAndPermissionRequestTime() {
        XdPrivacySplashActivity splash = launch();
        splash.setFontScale(1.5f);
        assertEquals(1.5f, splash.getResources().getConfiguration().fontScale, 0.001f);
        splash.setFontScale(1f);

        // Deny time is in epoch seconds. A denial 47 hours ago still blocks requests and one 49
        // hours ago allows them; the exact cutoff between those is not pinned here.
        long now = System.currentTimeMillis() / 1000;
        XdPrivacySplashActivity.setDenyTime(splash, now - 47 * 3600);
        assertFalse(splash.canRequestPermissions());
        XdPrivacySplashActivity.setDenyTime(splash, now - 49 * 3600);
        assertTrue(splash.canRequestPermissions());
    }
}
