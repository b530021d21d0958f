/*
 * Tests the message lists inside HomeActivity. It covers opening the first category, paging older
 * messages through the load row, opening a message in the pager, and the row buttons. It also
 * covers the new, top and favourite tabs, search, the font and theme dialogs, and where cards and
 * ad rows go. Items are read straight from the adapter's items list as MsgModel values. Their type
 * field marks the rate card (2), the feedback card (4), ad rows (8) and the load row (9), as the
 * asserts use them. The list field holds the last opened category list for the helpers.
 */
package com.pelridex.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;
import com.pelridex.msg.App;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.Steps;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The message lists, their cards and paging, and each message's actions. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    private HomeActivity home;
    private MessageListFragment list;

    private Fragment tagged(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Steps.row scrolls the position into view first, which also starts paging when that position
     * is the load row.
     */
    private View row(MessageListFragment list, int position) throws Exception {
        return Steps.row(list.recyclerView, position).itemView;
    }

    /**
     * Reads from the list field that openCategory sets, so it must be called after a category is
     * open.
     */
    private int type(int position) {
        return ((MsgModel) list.adapter.items.get(position)).type;
    }

    private MessageListFragment openCategory() throws Exception {
        // Assigns the list field as well as returning it, so type() and later asserts see this
        // list.
        return list = (MessageListFragment) Steps.tapFirstCategory(home);
    }

    @Test
    public void categoryShowsNewest30WithRateCardLoadsOlderAndOpensThePager() throws Exception {
        home = (HomeActivity) App.launch();
        // a day after the first run the rate card is due
        AppUtils.setLongPref(home, PrefKeys.showRate, 0);
        openCategory();
        List items = list.adapter.items;
        // The 32 items are 30 messages, the rate card at index 3 and the load row at index 31.
        assertEquals(32, items.size());
        assertEquals("21238", ((MsgModel) items.get(0)).id);
        assertEquals(2, ((MsgModel) items.get(3)).type);
        assertEquals(9, ((MsgModel) items.get(31)).type);

        // Scrolling to the load row at 31 starts loading the older page.
        row(list, 31);
        App.settle();
        // 45 bundled messages: 15 older ones follow, fewer than a page, so no further load row
        assertEquals(46, items.size());
        // 32 items, less the load row, plus 15 older messages make 46. The last one, at index 45,
        // is 21101.
        assertEquals("21101", ((MsgModel) items.get(45)).id);

        // Tapping the first row's card view opens the pager, tagged msg_pager, on that message's
        // id.
        row(list, 0).findViewById(R.id.cv).performClick();
        App.settle();
        MessagePagerFragment pager = (MessagePagerFragment) tagged("msg_pager");
        assertTrue(pager.isResumed());
        assertEquals("21238", pager.msgId);
    }

    @Test
    public void messageActionsFavouriteCopyAndShare() throws Exception {
        home = (HomeActivity) App.launch();
        openCategory();
        View row = row(list, 0);
        row.findViewById(R.id.btn_fav).performClick();
        // The favourite flag is stored in the database, so it is read back through MessageDao.
        assertTrue(MessageDao.getMessage(home, "21238").isFavorite);

        row.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((MsgModel) list.adapter.items.get(0)).text, clip.getPrimaryClip().getItemAt(0).getText());

        String text = ((MsgModel) list.adapter.items.get(0)).text;
        // The plain share button goes through a chooser, whose EXTRA_INTENT carries the message
        // text.
        Intent chooser = share(row, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // With the package installed, btn_whats starts an intent aimed at it.
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        assertEquals("com.whatsapp", share(row, R.id.btn_whats).getPackage());

        // shown is static, so it is cleared to make index 0 this share's dialog.
        ShareDialog.shown.clear();
        share(row, R.id.btn_facebook);
        // Shared from a list row, the link ends with the message id and img=0.
        assertTrue(ShareDialog.shown.get(0).contentUrl.toString().endsWith("id=21238&img=0"));
    }

    /** Clicks a share button, answers the edit-first question with No, returns what was started. */
    private Intent share(View row, int button) throws Exception {
        // Each share button first asks whether to edit the message. Answering No shares it as it
        // is.
        row.findViewById(button).performClick();
        App.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.settle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void newTopFavouriteTabsAndSearch() throws Exception {
        home = (HomeActivity) App.launch();
        // Marking 21104 through the DAO gives the favourites tab exactly one row.
        MessageDao.setFavorite("21104", home, 1);
        int[] sizes = {0, 0, 0, 0};
        // Tab 0 is skipped. Tabs 1 to 3 are selected in turn, and each list is found by the
        // android:switcher tag of its pager page.
        for (int tab = 1; tab < 4; tab++) {
            home.getViewPager().setCurrentItem(tab);
            App.settle();
            sizes[tab] = ((MessageListFragment) tagged("android:switcher:" + R.id.viewpager + ":" + tab)).adapter.items.size();
        }
        // bundled messages above id 21221 are new; the top 10 by rank; one favourite
        assertEquals(19, sizes[1]);
        assertEquals(10, sizes[2]);
        assertEquals(1, sizes[3]);
        // un-favouriting in the favourites tab drops the row
        list = (MessageListFragment) tagged("android:switcher:" + R.id.viewpager + ":3");
        row(list, 0).findViewById(R.id.btn_fav).performClick();
        assertEquals(0, list.adapter.items.size());
        // The flag is cleared in the database as well as in the list.
        assertFalse(MessageDao.getMessage(home, "21104").isFavorite);

        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        homeFragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        App.settle();
        MessageListFragment search = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The search list is the MessageListFragment whose msgType is 6.
            if (f instanceof MessageListFragment && ((MessageListFragment) f).msgType == 6) search = (MessageListFragment) f;
        }
        // The query listener is called directly instead of typing into a search view.
        search.onQueryTextSubmit("أغلى");
        App.settle();
        // 12 bundled messages hold the word
        assertEquals(12, search.adapter.items.size());
    }

    @Test
    public void fontSizeAndThemeDialogsRestyleTheRows() throws Exception {
        home = (HomeActivity) App.launch();
        openCategory();
        // The first theme's text colour is kept to compare after the theme change.
        int dayColor = ((TextView) row(list, 0).findViewById(R.id.label)).getCurrentTextColor();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_size1));
        AlertDialog font = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) ((ViewGroup) font.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setProgress(30);
        TextView label = (TextView) row(list, 0).findViewById(R.id.label);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, home.getResources().getDisplayMetrics()),
                label.getTextSize(), 0.01);

        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_theme));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("1", AppUtils.getStringPref("themes", "0"));
        label = (TextView) row(list, 0).findViewById(R.id.label);
        assertEquals(AppUtils.getThemeColor(R.attr.messageTextColor), label.getCurrentTextColor());
        assertTrue(dayColor != label.getCurrentTextColor());
    }

    @Test
    public void promoCardAndAdRowsEveryTenFromTheSecondRow() throws Exception {
        home = (HomeActivity) App.launch();
        // rated already: the invite timer's turn, which gives the feedback card
        AppUtils.setBooleanPref(PrefKeys.isRated, true);
        AppUtils.setLongPref(home, PrefKeys.showInvite, 0);
        // Setting showNativeAds to 1 and making the showNatives timer due turn the ad rows on.
        AppUtils.setIntPref(PrefKeys.showNativeAds, 1);
        AppUtils.setLongPref(home, PrefKeys.showNatives, 0);
        openCategory();
        // 30 messages and the load row; the card goes in at 3, then ads at 1, 11, 21, 31 push it to 4
        assertEquals(36, list.adapter.items.size());
        // The 36 items are 30 messages, the card, four ads and the load row, which ends up last at
        // 35.
        for (int ad : new int[] {1, 11, 21, 31}) {
            assertEquals(8, type(ad));
        }
        assertEquals(4, type(4));
        assertEquals(9, type(35));
    }

    @Test
    public void aFullPageOfOlderMessagesOffersAnotherLoadAShortOneEnds() throws Exception {
        home = (HomeActivity) App.launch();
        List<MsgModel> older = new ArrayList<>();
        // Five more messages, 21001 to 21005, in category "1" bring the first category to 50.
        for (int id = 21001; id <= 21005; id++) {
            MsgModel m = new MsgModel();
            m.id = String.valueOf(id);
            m.text = "old " + id;
            m.categoryId = "1";
            older.add(m);
        }
        MessageDao.insertMessages(older, home);
        openCategory();
        // With no card or ads due, index 30 is the load row, and scrolling to it loads the 20
        // older messages.
        row(list, 30);
        App.settle();
        // 50 in the category: the 20 older ones are a full page, so a load row follows
        assertEquals(51, list.adapter.items.size());
        // 30 messages plus the 20 older ones plus a new load row make 51. The oldest, 21001, sits
        // at 49.
        assertEquals("21001", ((MsgModel) list.adapter.items.get(49)).id);
        assertEquals(9, type(50));
        // This second load row at 50 finds nothing older, so after settling the row is removed and
        // 50 items remain.
        list.recyclerView.scrollToPosition(50);
        App.settle();
        App.settle();
        // nothing older: the load row goes and none follows
        assertEquals(50, list.adapter.items.size());
    }
}
