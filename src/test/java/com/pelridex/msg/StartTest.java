/*
 * Tests the start-up path through SplashActivity. The first-run test checks the database, a
 * downloaded batch message, the photosets, the top messages and the home tabs once App.launch()
 * returns. The second test uses homeAfter to measure how long the splash waits before starting
 * HomeActivity, first without and then with a due start interstitial.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.stubserver.StubServer;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** First-run setup from SplashActivity, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunBuildsTheDatabaseDownloadsLaterBatchesAndOpensHome() throws Exception {
        // a stored p_version above the bundled one asks for the later batches
        AppUtils.context = RuntimeEnvironment.getApplication();
        // Message 21246, checked below, is expected to come from those later batches, and
        // p_version must still hold this value afterwards.
        AppUtils.setIntPref("p_version", StubServer.LAST_BATCH_VERSION);
        Activity activity = App.launch();

        assertTrue(activity instanceof HomeActivity);
        // After the first run the test expects 6 categories, 2 photosets, 10 top messages and 4
        // home tabs.
        assertEquals(6, MessageDao.getAllCategories(activity).size());
        MsgModel downloaded = MessageDao.getMessage(activity, "21246");
        assertNotNull(downloaded);
        assertEquals(StubServer.LAST_BATCH_VERSION, AppUtils.getIntPref("p_version", 0));
        assertEquals(2, MessageDao.getImagesPs(activity).size());
        assertEquals(10, MessageDao.getTopMessages(activity).size());
        TabLayout tabs = ((HomeActivity) activity).getTabLayout();
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    public void laterRunOpensHomeAfterTheDelayLongerWithAStartInterstitial() throws Exception {
        // This launch does the first-run setup, so every splash built after it is a later run.
        App.launch();
        // The splash without an ad due starts home after 500 ms.
        assertEquals(500, homeAfter(Robolectric.buildActivity(SplashActivity.class).create().get()));

        // the start interstitial is due; its ad arrives too late to be shown
        AppUtils.setFutureTime(RuntimeEnvironment.getApplication(), PrefKeys.showStartAds, -1);
        // With the start ads timer due, the splash creates an interstitial.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(splash.interstitialAd);
        // Backdating ad_load by 7000 ms makes the ad count as late. The splash then starts home at
        // 6000 ms instead of 500.
        AppUtils.setLongPref(splash, "ad_load", System.currentTimeMillis() - 7000);
        assertEquals(6000, homeAfter(splash));
    }

    /** Milliseconds, in steps of 100, until the splash starts HomeActivity. */
    private static int homeAfter(SplashActivity splash) {
        // the logo's fade animation would move Robolectric's clock on with its frames
        splash.findViewById(R.id.imageView1).clearAnimation();
        // The loop checks for a start before each 100 ms step, so an immediate start returns 0. It
        // returns -1 if home has not started by 7000 ms.
        for (int ms = 0; ms <= 7000; ms += 100) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
                return ms;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return -1;
    }
}
