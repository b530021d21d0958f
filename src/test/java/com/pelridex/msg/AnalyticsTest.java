/*
 * Checks that launching the app and opening a category send screen-view hits to the application's
 * default tracker, and that tapping the rating card logs a support_us rate event. The sent helper
 * scans the tracker's recorded hits for one with the given hit type and field value. The event
 * check reads the Robolectric log under the Tracker tag instead.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.Tracker;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Screens and events reach the tracker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * True when any recorded hit has hit type type and holds value under key. For example,
     * screenview, &cd and START match the start screen's hit. A hit lacking either field never
     * matches, because equals is called on the non-null arguments.
     */
    private static boolean sent(Tracker tracker, String type, String key, String value) {
        for (Map<String, String> hit : tracker.sentHits) {
            if (type.equals(hit.get("&t")) && value.equals(hit.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screensAndARatingEventAreTracked() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        Tracker tracker = UILApplication.defaultTracker;
        assertTrue(sent(tracker, "screenview", "&cd", "START"));

        // The test relies on showRate being 0 to find the rating card at row 3 of the opened list,
        // where the click below looks for rate_us.
        AppUtils.setLongPref(home, PrefKeys.showRate, 0);
        RecyclerView list = Steps.openFirstCategory(home);
        // The list screen's name varies after the LIST CAT prefix, so the hit is matched against
        // the tracker's current screenName rather than a fixed string.
        assertTrue(tracker.screenName.startsWith("LIST CAT "));
        assertTrue(sent(tracker, "screenview", "&cd", tracker.screenName));
        // each event goes through a tracker of its own, which logs the hit
        Steps.row(list, 3).itemView.findViewById(R.id.rate_us).performClick();
        // The flag is OR-ed over every log line, so one matching line anywhere is enough. Both the
        // category and the action must appear in that same line.
        boolean rated = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            rated |= item.msg.contains("&ec=support_us") && item.msg.contains("&ea=rate");
        }
        assertTrue(rated);
    }
}
