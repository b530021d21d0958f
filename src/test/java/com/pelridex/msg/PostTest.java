/*
 * Tests the post form that the options item opens. Each post picks a category from the list
 * dialog, fills in the message and author, sends the form, and then waits for the sent or failed
 * toast. StubServer.POSTS holds every form the server accepted, so the tests read the sent fields,
 * and their order, from it. One test checks a refused post followed by a good one. The other
 * checks the length error and which repeated posts in one category get through.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.stubserver.StubServer;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Post a message from the drawer, and the once-per-category rule. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * This text passes the form's length check, which the short text in the second test fails.
     */
    static final String TEXT = "رسالة جديدة طويلة بما يكفي لإرسالها إلى النموذج";

    HomeActivity home;
    /** The SuperToast views that showed the sent or failed message after the last post. */
    final ArrayList<View> toast = new ArrayList<View>();

    @Before
    public void start() throws Exception {
        // POSTS is static and outlives each test, so it is emptied here to keep the counts per
        // test.
        StubServer.POSTS.clear();
        home = (HomeActivity) App.launch();
    }

    /** Opens "post" from the drawer, picks category {@code which}, fills the form and sends it. */
    View post(int which, String text) throws Exception {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_post));
        App.settle();
        View view = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's position is the category index. name() reads the same index from
        // MessageDao.getAllCategories to know the expected category name.
        types.getListView().performItemClick(null, which, which);
        ((EditText) view.findViewById(R.id.post_msg)).setText(text);
        ((EditText) view.findViewById(R.id.author_text)).setText("سامي");
        view.findViewById(R.id.button1).performClick();
        // The list is cleared before waiting, so a toast left from an earlier post is not taken
        // for this one.
        toast.clear();
        for (int i = 0; i < 100 && toast.isEmpty(); i++) { // the sent toast shows for 2 s
            // Each round moves the main looper's clock on 100 ms and sleeps 20 ms of real time.
            // After 100 rounds, about 10 s of looper time, it gives up. It stops early once any
            // window holds a view with either message's text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                window.findViewsWithText(toast, home.getString(R.string.msg_sent_succ), View.FIND_VIEWS_WITH_TEXT);
                window.findViewsWithText(toast, home.getString(R.string.msg_sent_fail), View.FIND_VIEWS_WITH_TEXT);
            }
        }
        App.settle();
        return view;
    }

    @Test
    public void postSendsTheFormAndGoesBack() throws Exception {
        // a post that the form refuses says so, keeps the screen, and can be sent again
        String url = AppUtils.getStringPref(PrefKeys.postUrl, "");
        // Swapping the form id in the stored post URL makes the server refuse the post. The
        // original URL is stored again after the back press.
        AppUtils.setStringPref(PrefKeys.postUrl, url.replace(StubServer.FORM_ID, "closed-form"));
        post(2, TEXT);
        assertEquals(home.getString(R.string.msg_sent_fail), ((TextView) toast.get(0)).getText().toString());
        assertEquals(0, StubServer.POSTS.size());
        // A failed post leaves the form on the back stack, so one back press is needed before
        // posting again.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        home.onBackPressed();
        App.settle();
        AppUtils.setStringPref(PrefKeys.postUrl, url);

        post(2, TEXT);
        assertEquals(1, StubServer.POSTS.size());
        Map<String, String> fields = StubServer.POSTS.get(0);
        assertEquals(TEXT, fields.get("entry.1064103043"));
        assertEquals(name(2), fields.get("entry.231202153"));
        assertEquals("سامي", fields.get("entry.933189016"));
        assertEquals(home.getPackageName(), fields.get("entry.661261333"));
        // A sent post pops the form, leaving the back stack empty.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, toast.size());
    }

    @Test
    public void postsOncePerCategoryInARowAndNeedsThirtyCharacters() throws Exception {
        View shortOne = post(1, "قصيرة");
        assertEquals(home.getString(R.string.msg_size), ((TextInputLayout) shortOne.findViewById(R.id.ed)).getError().toString());
        home.onBackPressed();
        App.settle();
        post(1, TEXT);
        // The expected list below shows that this second post to category 1 in a row is not
        // recorded, even with different text. The category 3 post breaks the run and lets category
        // 1 through again.
        post(1, TEXT + "!");
        post(3, TEXT);
        post(1, TEXT);
        List<String> sent = new ArrayList<String>();
        for (Map<String, String> fields : StubServer.POSTS) {
            sent.add(fields.get("entry.231202153"));
        }
        assertEquals(Arrays.asList(name(1), name(3), name(1)), sent);
    }

    /**
     * Category names are looked up by index, in the order getAllCategories returns them, which
     * matches the positions in the post's category dialog.
     */
    String name(int category) {
        return ((CategoryItem) MessageDao.getAllCategories(home).get(category)).name;
    }
}
