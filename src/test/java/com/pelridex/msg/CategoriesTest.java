/*
 * Exercises the home screen's category grid and the category editor opened from the options menu.
 * It compares what they show against MessageDao and direct counts on the MESSAGES table. grid
 * finds the grid in whichever held fragment is a CategoryListFragment, and firstBox opens the
 * editor, settles it and returns its first row's checkbox. The second test depends on hidden
 * categories persisting: it relaunches the app to see the grid shrink, and checking all brings
 * back six.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.db.MsgDbHelper;
import com.pelridex.msg.fragment.CatsFragment;
import com.pelridex.msg.fragment.CategoryListFragment;
import com.pelridex.msg.fragment.MessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The categories grid and the category editor. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Returns the first CategoryListFragment's RecyclerView among every fragment the manager
     * holds. It throws an AssertionError instead of returning null, so a missing grid fails with a
     * clear message.
     */
    private static RecyclerView grid(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryListFragment) {
                return (RecyclerView) f.getView().findViewById(R.id.msg_id);
            }
        }
        throw new AssertionError("no categories grid");
    }

    /**
     * Settling after action_cats lets the fragment transaction and the list binding finish before
     * the container is read. The editor lists all six categories, hidden ones too, because the
     * second test calls this after hiding one and still expects 6.
     */
    private static CheckBox firstBox(HomeActivity home) throws Exception {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_cats));
        App.settle();
        Fragment editor = home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = (RecyclerView) editor.getView().findViewById(R.id.msg_id);
        assertEquals(6, rows.getAdapter().getItemCount());
        return (CheckBox) rows.getChildAt(0).findViewById(R.id.checkBox);
    }

    @Test
    public void gridShowsCountsAndOpensTheCategoryList() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        RecyclerView grid = grid(home);
        assertEquals(6, grid.getAdapter().getItemCount());

        // The first visible category decides what the first card must show: its name, its total
        // messages, and its IS_NEW=1 messages, all counted with the same MSG_CAT filter.
        CategoryItem first = (CategoryItem) MessageDao.getCategories(home).get(0);
        SQLiteDatabase db = new MsgDbHelper(home).getReadableDatabase();
        long all = DatabaseUtils.queryNumEntries(db, "MESSAGES", "MSG_CAT=?", new String[]{first.id});
        long fresh = DatabaseUtils.queryNumEntries(db, "MESSAGES", "MSG_CAT=? and IS_NEW=1", new String[]{first.id});
        db.close();
        // Each grid child wraps a card whose first three children are the name, the total and the
        // new count, in that order.
        ViewGroup card = (ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertEquals(first.name, ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals(Long.toString(all), ((TextView) card.getChildAt(1)).getText().toString());
        assertEquals(Long.toString(fresh), ((TextView) card.getChildAt(2)).getText().toString());

        // Clicking the card is expected to put a MessageListFragment tagged msg_list in place,
        // with the category's id as its cat_id argument.
        grid.getChildAt(0).performClick();
        App.settle();
        Fragment list = home.getSupportFragmentManager().findFragmentByTag("msg_list");
        assertTrue(list instanceof MessageListFragment);
        assertEquals(first.id, list.getArguments().getString("cat_id"));
    }

    @Test
    public void editorHidesAndChecksAllAndTheGridFollows() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        CheckBox box = firstBox(home);
        assertTrue(box.isChecked());
        // Unchecking the box hides the category at once, so getCategories, which counts only shown
        // ones here, drops from 6 to 5.
        box.performClick();
        assertEquals(5, MessageDao.getCategories(home).size());
        // its card, bound again to a shown row as when recycled, leaves the hidden one hidden
        Fragment cats = home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView shown = (RecyclerView) cats.getView().findViewById(R.id.msg_id);
        // Binding position 1 into position 0's holder must change no category's visibility, which
        // the unchanged count of 5 confirms.
        shown.getAdapter().bindViewHolder(shown.findViewHolderForAdapterPosition(0), 1);
        assertEquals(5, MessageDao.getCategories(home).size());
        // A fresh launch rebuilds the grid from storage, so 5 cards shows that the hide was
        // stored.
        assertEquals(5, grid((HomeActivity) App.launch()).getAdapter().getItemCount());

        // The relaunched editor reads the first category's state back from storage, so its box now
        // comes up unchecked.
        home = (HomeActivity) App.launch();
        assertFalse(firstBox(home).isChecked());
        CatsFragment editor = (CatsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // check_all shows every category again at once. The settle afterwards lets the list
        // rebind, so the first box reflects the change.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_check_all));
        assertEquals(6, MessageDao.getCategories(home).size());
        App.settle();
        RecyclerView rows = (RecyclerView) editor.getView().findViewById(R.id.msg_id);
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
    }
}
