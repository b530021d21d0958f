/*
 * Checks helpers in MsgPrefs, LinkPrefs and AppUtils: saving a daily message or a link into
 * preferences, sending a badge-count broadcast, and building the device info text. Each test
 * launches the app first, so the preference helpers have the application context set up.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.LinkPrefs;
import com.pelridex.msg.util.MsgPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The helpers with no caller yet; getDeviceInfo. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dailyMessageAndLinkStateAndTheBadgeCount() throws Exception {
        Activity home = App.launch();
        // A message is inactive until saved, then active and not dismissed. Its title and text sit
        // under the keys that getTitleKey and getMsgKey give.
        assertFalse(MsgPrefs.isMsgActive());
        MsgPrefs.saveMsg("title", "text");
        assertTrue(MsgPrefs.isMsgActive());
        assertFalse(MsgPrefs.isMsgDismissed());
        assertEquals("title", AppUtils.getStringPref(MsgPrefs.getTitleKey(), ""));
        assertEquals("text", AppUtils.getStringPref(MsgPrefs.getMsgKey(), ""));

        // Links follow the same rules: inactive until saveLink, then active and not dismissed,
        // with the URL and the text under their own keys.
        assertFalse(LinkPrefs.isLinkActive());
        LinkPrefs.saveLink("http://example.org", "see");
        assertTrue(LinkPrefs.isLinkActive());
        assertFalse(LinkPrefs.isLinkDismissed());
        assertEquals("http://example.org", AppUtils.getStringPref(LinkPrefs.getLinkUrlKey(), ""));
        assertEquals("see", AppUtils.getStringPref(LinkPrefs.getLinkMsgKey(), ""));

        AppUtils.updateBadgeCount(home, 7);
        List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
        // The last broadcast is read because the launch may have sent others. It must carry the
        // count 7 and the launcher activity's class name.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(7, badge.getIntExtra("badge_count", 0));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void deviceInfoReportsTheAppAndTheStoredOrBundledBatch() throws Exception {
        Activity home = App.launch();
        // With p_version stored as 321, the info ends in DB Ver: 321. Once the key is removed, it
        // falls back to the p_version integer resource.
        AppUtils.setIntPref("p_version", 321);
        String info = AppUtils.getDeviceInfo(home);
        assertTrue(info.startsWith("App: " + home.getPackageName() + "\nApp Version: "));
        assertTrue(info.endsWith("DB Ver: 321\n"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // commit writes synchronously, so the next getDeviceInfo already sees the key gone.
        prefs.edit().remove("p_version").commit();
        assertTrue(AppUtils.getDeviceInfo(home).endsWith("DB Ver: " + home.getResources().getInteger(R.integer.p_version) + "\n"));
    }
}
