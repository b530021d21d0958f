package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.stubserver.StubServer;
import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 and 2: first-run setup from SplashActivity, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunBuildsTheDatabaseDownloadsLaterBatchesAndOpensHome() throws Exception {
        // a stored p_version above the bundled one asks for the later batches
        AppUtils.context = RuntimeEnvironment.getApplication();
        AppUtils.setIntPref("p_version", StubServer.LAST_BATCH_VERSION);
        Activity activity = App.launch();

        assertTrue(activity instanceof HomeActivity);
        assertEquals(6, MessageDao.getAllCategories(activity).size());
        MsgModel downloaded = MessageDao.getMessage(activity, "21246");
        assertNotNull(downloaded);
        assertEquals(StubServer.LAST_BATCH_VERSION, AppUtils.getIntPref("p_version", 0));
        assertEquals(2, MessageDao.getImagesPs(activity).size());
        assertEquals(10, MessageDao.getTopMessages(activity).size());
        TabLayout tabs = ((HomeActivity) activity).getTabLayout();
        assertEquals(4, tabs.getTabCount());
    }
}
