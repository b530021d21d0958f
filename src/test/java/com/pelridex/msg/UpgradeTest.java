/*
 * Tests when the upgrade prompt appears, and the AppUtils timer and counter helpers behind it. The
 * prompt needs curr_app_ver above the installed versionCode and a due checkUpdate timer. Its
 * buttons either open the store page or finish the prompt and move the timer about three days
 * ahead. The last test pins isExpired and incrementIntPref on their own.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upgrade prompt, and the timer and counter rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Before
    public void setUp() {
        // This is set before the context-free pref calls in each test, which run before
        // App.launch().
        AppUtils.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newerStoredVersionWithDueTimerShowsThePrompt() throws Exception {
        AppUtils.setIntPref("curr_app_ver", 13); // the manifest's versionCode is 12
        // An offset of -1 puts the timer in the past, so the check is due.
        AppUtils.setFutureTime(AppUtils.context, PrefKeys.checkUpdate, -1);
        Activity prompt = App.launch();
        assertTrue(prompt instanceof UpgradeActivity);

        prompt.findViewById(R.id.go_to_play_btn).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelridex.msg", store.getDataString());

        prompt.findViewById(R.id.update_cancel).performClick();
        assertTrue(prompt.isFinishing());
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        // The time left until the stored checkUpdate moment must be within a minute of three days.
        long due = AppUtils.getLongPref(PrefKeys.checkUpdate, 0) - System.currentTimeMillis();
        assertTrue(Math.abs(due - threeDays) < 60_000);
    }

    @Test
    public void noPromptForTheInstalledVersionOrBeforeTheTimer() throws Exception {
        // A stored version equal to the versionCode shows no prompt, even with the timer due.
        AppUtils.setIntPref("curr_app_ver", 12);
        AppUtils.setFutureTime(AppUtils.context, PrefKeys.checkUpdate, -1);
        assertTrue(App.launch() instanceof HomeActivity);
        AppUtils.setIntPref("curr_app_ver", 13);
        // An offset of 1 puts the timer ahead, so even version 13 shows no prompt yet.
        AppUtils.setFutureTime(AppUtils.context, PrefKeys.checkUpdate, 1);
        assertTrue(App.launch() instanceof HomeActivity);
    }

    @Test
    public void isExpiredAndIncrementIntPref() {
        // A key that was never set does not count as expired.
        assertFalse(AppUtils.isExpired("unset_timer"));
        AppUtils.setFutureTime(AppUtils.context, "t", -1);
        assertTrue(AppUtils.isExpired("t"));
        AppUtils.setFutureTime(AppUtils.context, "t", 1);
        assertFalse(AppUtils.isExpired("t"));
        AppUtils.setLongPref(AppUtils.context, "t", System.currentTimeMillis() + 30_000);
        assertTrue(AppUtils.isExpired("t")); // under a minute left counts as due

        // From an unset key, the calls with bound 3 return 2, then 3, then 1. A stored 5, already
        // above the bound, still becomes 6.
        assertEquals(2, AppUtils.incrementIntPref("n", 3));
        assertEquals(3, AppUtils.incrementIntPref("n", 3));
        assertEquals(1, AppUtils.incrementIntPref("n", 3));
        AppUtils.setIntPref("m", 5);
        assertEquals(6, AppUtils.incrementIntPref("m", 3));
    }
}
