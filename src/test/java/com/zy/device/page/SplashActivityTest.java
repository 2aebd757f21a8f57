/*
 * Runs SplashActivity under Robolectric through its privacy-consent dialog and the wake-up route
 * from the background. Agreeing records consent in PrivacyStore and moves on to HomeActivity, and
 * the next start then shows no dialog. Disagreeing finishes the splash and starts nothing. The two
 * links in the dialog text open WebActivity with type 0 and type 1. Static state such as
 * PrivacyStore and BaseApplication's activity count outlives a single test, so the last test sets
 * both before it runs.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zy.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.store.PrivacyStore;
import com.zy.device.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds and resumes the splash, then advances the main looper six seconds so work the splash
     * posted during setup runs before anything is checked.
     */
    private SplashActivity start(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    /**
     * Takes the next recorded activity start off the application's queue, so each intent is seen
     * once; returns null when nothing more was started.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeIsStoredAndTheNextStartSkipsTheDialog() {
        SplashActivity splash = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        // Eleven seconds of main-looper time lets whatever the agree button posted run, including
        // the move to HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(PrivacyStore.isAgreed());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialog so the null check below can only fail on a dialog shown by
        // the second start.
        ShadowDialog.reset();
        start(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyStore.isAgreed());
        // Null here means no activity at all was started after the refusal.
        assertNull(nextStarted());
    }

    @Test
    public void linksOpenTheAgreementAndThePolicy() {
        start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The spans are taken in text order, so the loop index is also the expected "type" extra:
        // the first link gives 0, the second gives 1.
        for (int type = 0; type < 2; type++) {
            links[type].onClick(content);
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(type, web.getIntExtra("type", -1));
        }
        // Opening either link leaves the consent dialog up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void awakeSplashReturnsToThePageLeft() {
        // With consent already stored, the splash skips the dialog and goes straight to
        // HomeActivity.
        PrivacyStore.setAgreed(true);
        BaseApplication.setActivityCount(0);                   // pages of earlier tests were never stopped
        // The controller is kept so the splash can be taken through pause, stop and destroy later.
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class).setup();
        first.pause().stop().destroy();                        // the splash has left for a page
        page.pause().stop();                                   // the app goes to the background
        page.restart();                                        // and the page comes back
        // Restarting a page after the app has had no started pages launches a fresh splash, marked
        // with "isFromAwake".
        Intent awake = nextStarted();
        assertEquals(SplashActivity.class.getName(), awake.getComponent().getClassName());
        assertTrue(awake.getBooleanExtra("isFromAwake", false));

        // An awake splash finishes itself and starts nothing, which leaves the user on the page
        // they left.
        SplashActivity splash = start(awake);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }
}
