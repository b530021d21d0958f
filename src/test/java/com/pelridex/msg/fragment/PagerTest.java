/*
 * Robolectric tests that drive the message pager through the running HomeActivity, reaching it the
 * way a user would rather than by building the fragment directly. openPager taps the first
 * category and then the first message, and keeps the activity and the fragment tagged "msg_pager"
 * in the two fields that text and menu read. Each test then works the pager through
 * onOptionsItemSelected, answers the resulting dialogs and checks both what is on screen and what
 * MessageDao has stored. App.settle follows every click or navigation step, because the fragments
 * and dialogs looked up afterwards are only asserted on once it has run.
 */
package com.pelridex.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelridex.msg.App;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The message pager opened from a category list. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    private HomeActivity home;
    private MessagePagerFragment pager;

    private void openPager() throws Exception {
        home = (HomeActivity) App.launch();
        // "android:switcher:<viewpager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the page at position 0 of the home view pager.
        CategoryListFragment cats = (CategoryListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so an empty
        // category list fails here with a NullPointerException rather than at an assertion.
        cats.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.settle();
        MessageListFragment list = (MessageListFragment) home.getSupportFragmentManager().findFragmentByTag("msg_list");
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv).performClick();
        App.settle();
        pager = (MessagePagerFragment) home.getSupportFragmentManager().findFragmentByTag("msg_pager");
    }

    /**
     * Only valid after pager is set, because it reads from the pager fragment's own view.
     */
    private String text(int id) {
        return ((TextView) pager.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns whichever dialog was shown last, so the cast fails if the menu item opens no
     * AlertDialog or opens something else.
     */
    private AlertDialog menu(int item) throws Exception {
        pager.onOptionsItemSelected(new RoboMenuItem(item));
        App.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void swipeMarksSeenCountsFavouritesAndGoesToNumber() throws Exception {
        openPager();
        String of = home.getString(R.string.pager_of);
        String unseen = home.getString(R.string.pager_unseen);
        // Opening a message counts as seeing it: of the 45 messages, 45 - 1 = 44 remain unseen.
        assertEquals("1 " + of + " 45", text(R.id.total_imgs));
        assertEquals("(44 " + unseen + ")", text(R.id.unseen_imgs));
        assertTrue(MessageDao.getMessage(home, "21238").isSeen);

        pager.pager.setCurrentItem(1);
        App.settle();
        String second = ((MsgModel) pager.adapter.messages.get(1)).id;
        assertEquals("2 " + of + " 45", text(R.id.total_imgs));
        // Swiping to the second page marks that message seen as well, so 44 becomes 43.
        assertEquals("(43 " + unseen + ")", text(R.id.unseen_imgs));
        assertTrue(MessageDao.getMessage(home, second).isSeen);

        // The favourite action toggles the stored flag, so the second call clears what the first
        // one set.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        assertTrue(MessageDao.getMessage(home, second).isFavorite);
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        assertFalse(MessageDao.getMessage(home, second).isFavorite);

        AlertDialog go = menu(R.id.action_goto);
        NumberPicker picker = (NumberPicker) go.findViewById(R.id.numberPicker);
        picker.setValue(10);
        // NumberPicker.setValue does not notify the listener, so the test fires it itself, going
        // from the shown position 2 to 10.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 10);
        go.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        // The picker counts from 1 and the pager from 0, so picking 10 lands on item 9, which the
        // counter shows as "10 of 45".
        assertEquals(9, pager.pager.getCurrentItem());
        assertEquals("10 " + of + " 45", text(R.id.total_imgs));
    }

    @Test
    public void fontSizeThemeFormatAndShareDialogs() throws Exception {
        openPager();
        AlertDialog font = menu(R.id.action_size1);
        SeekBar bar = (SeekBar) ((ViewGroup) font.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        // The pref must be written as soon as the bar moves, with no confirm step; 18 is only the
        // fallback for an unset pref.
        bar.setProgress(30);
        assertEquals(30, AppUtils.getIntPref("font_size", 18));

        // Picking the second theme row stores its position as the string "1".
        menu(R.id.action_theme).getListView().performItemClick(null, 1, 1);
        assertEquals("1", AppUtils.getStringPref("themes", "0"));

        String stored = MessageDao.getMessage(home, "21238").text;
        menu(R.id.action_format).getListView().performItemClick(null, 11, 11);
        // The expected text is built with the same format index from the stored text, so the test
        // checks that the pager applies formatText and nothing else.
        String styled = AppUtils.formatText(stored, 11);
        // The page views are found by a tag equal to their position, so tag 0 is the first page.
        TextView shown = (TextView) pager.pager.findViewWithTag(0).findViewById(R.id.msg_text);
        assertEquals(styled, shown.getText().toString());

        // the editor opened from here: a format after the user's change starts from the change
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        App.settle();
        MessageEditFragment edit = (MessageEditFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The editor opens with the formatted text shown in the pager, not the stored one.
        assertEquals(styled, edit.editor.getText().toString());
        edit.editor.setText("نص معدل");
        edit.showFormatDialog();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
        // After the edit, format 22 must leave this text exactly as typed.
        assertEquals("نص معدل", edit.editor.getText().toString());
        home.onBackPressed();
        App.settle();

        // The share dialog's negative button leads to a chooser, and the text shared must be the
        // formatted one from the earlier format step.
        menu(R.id.action_share).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.settle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // A chooser wraps the real send intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        assertEquals(styled, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesOpenAtTheTappedRowAndMarkNothingSeen() throws Exception {
        home = (HomeActivity) App.launch();
        MessageDao.setFavorite("21104", home, 1);
        MessageDao.setFavorite("21150", home, 1);
        // Position 3 of the home pager is the favourites list, which the tag below also names.
        home.getViewPager().setCurrentItem(3);
        App.settle();
        MessageListFragment favs = (MessageListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
        favs.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv).performClick();
        App.settle();
        pager = (MessagePagerFragment) home.getSupportFragmentManager().findFragmentByTag("msg_pager");
        assertEquals(1, pager.pager.getCurrentItem());
        // The pager holds only the two favourites and opens at the tapped row, and the unseen
        // counter is left empty.
        assertEquals("2 " + home.getString(R.string.pager_of) + " 2", text(R.id.total_imgs));
        assertEquals("", text(R.id.unseen_imgs));
        // Opening from favourites must not mark anything seen.
        assertFalse(MessageDao.getMessage(home, "21104").isSeen);

        // a favourite added since the list was shown: the tapped row still opens its message
        home.onBackPressed();
        App.settle();
        // The favourites list on screen is not refreshed after this, so row 1 still shows the same
        // entry while the data now holds three favourites.
        MessageDao.setFavorite("21200", home, 1);
        favs.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv).performClick();
        App.settle();
        pager = (MessagePagerFragment) home.getSupportFragmentManager().findFragmentByTag("msg_pager");
        // The pager has to land on the message the tapped row showed, 21104, wherever that message
        // now falls among the favourites.
        assertEquals("21104", ((MsgModel) pager.adapter.messages.get(pager.pager.getCurrentItem())).id);
    }
}
