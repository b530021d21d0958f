/*
 * Tests MessageDao on the app's SQLite database: favourites that must survive a schema upgrade,
 * paging of a category's messages newest first, and ranking of top messages. The first test
 * launches the whole app. The others load the categories and the welcome database directly,
 * without starting an activity.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.db.MsgDbHelper;
import com.pelridex.msg.stubserver.StubServer;
import com.pelridex.msg.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Favourites kept across MsgDbHelper.onUpgrade, and the DAO's list rules. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Set before each test because setIntPref and getBooleanPref are called without a context
        // argument.
        AppUtils.context = context;
    }

    /**
     * Keeps the ids in list order, so the tests compare ordering as well as membership.
     */
    private static List<String> ids(List<MsgModel> messages) {
        List<String> ids = new ArrayList<String>();
        for (MsgModel m : messages) {
            ids.add(m.id);
        }
        return ids;
    }

    @Test
    public void favouritesSurviveASchemaUpgrade() throws Exception {
        AppUtils.setIntPref("p_version", StubServer.LAST_BATCH_VERSION);
        App.launch();
        MessageDao.setFavorite("21150", context, 1);
        MessageDao.setFavorite("21236", context, 1);
        // one of a downloaded batch too
        MessageDao.setFavorite("21246", context, 1);
        // an install with the previous schema version: the next open runs onUpgrade
        SQLiteDatabase db = new MsgDbHelper(context).getWritableDatabase();
        db.setVersion(19);
        db.close();

        // The launch after the version change must still reach HomeActivity with all six
        // categories. The three favourites come back in descending order, which here matches both
        // id order and the reverse of the order they were marked.
        assertTrue(App.launch() instanceof HomeActivity);
        assertEquals(6, MessageDao.getAllCategories(context).size());
        assertEquals(java.util.Arrays.asList("21246", "21236", "21150"), ids(MessageDao.getFavorites(context)));
    }

    @Test
    public void latestThirtyThenOlderPagesNewestFirst() throws Exception {
        MessageDao.loadCategoriesFromRaw(context);
        MessageDao.importWelcomeDb(context);
        // Category 1's latest 30 are expected newest first, led by 21238, with ids strictly
        // falling as the loop checks.
        List<String> latest = ids(MessageDao.getLatestMessages(context, "1"));
        assertEquals(30, latest.size());
        assertEquals("21238", latest.get(0));
        for (int i = 1; i < 30; i++) {
            assertTrue(Integer.parseInt(latest.get(i - 1)) > Integer.parseInt(latest.get(i)));
        }
        // a page holds the next 20 older than the given id
        assertEquals(latest.subList(10, 30), ids(MessageDao.getOlderMessages(context, "1", latest.get(9))));
        // Below the 30th latest, only 15 older messages remain, a partial page whose last and
        // oldest is 21101.
        List<String> older = ids(MessageDao.getOlderMessages(context, "1", latest.get(29)));
        assertEquals(15, older.size());
        assertEquals("21101", older.get(14));
    }

    @Test
    public void topRanksFollowTheListAndReplaceTheOldOnes() throws Exception {
        MessageDao.loadCategoriesFromRaw(context);
        MessageDao.importWelcomeDb(context);
        // The second call must clear the ranks set by the first, so 21101 and 21104 drop out and
        // the result is just the second list's three ids, in list order.
        MessageDao.setTopMessages("21101 21104", context);
        MessageDao.setTopMessages("21240  21103 21105", context);
        assertEquals(java.util.Arrays.asList("21240", "21103", "21105"),
                ids(MessageDao.getTopMessages(context)));
        SQLiteDatabase db = new MsgDbHelper(context).getReadableDatabase();
        // Ranks are token index plus one. The tokens are 21240, an empty one, 21103 and 21105, so
        // 21240 gets 1 and 21103 gets 3.
        android.database.Cursor c = db.rawQuery("SELECT IS_TOP FROM MESSAGES WHERE ID=21103", null);
        c.moveToFirst();
        assertEquals(3, c.getInt(0)); // the empty token between two spaces takes rank 2
        c.close();
        db.close();
    }
}
