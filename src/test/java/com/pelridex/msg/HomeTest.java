/*
 * Checks the home screen after a full launch: the header image, four tab icons, the drawer and
 * Back handling. It also checks that an app link carrying a message id ends on the share screen
 * with that message's text. Back is expected to close the drawer first, then pop the category
 * editor's back stack entry, and only then ask in a dialog before finishing. The second test
 * starts SplashActivity with the link and lets App.follow chase the activities it starts.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.fragment.CatsFragment;
import com.pelridex.msg.fragment.ShareFragment;
import com.pelridex.msg.stubserver.StubServer;
import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen's tabs, drawer and Back, and an app link to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsDrawerAndBack() throws Exception {
        // AppUtils.context is set first because the preference setters below take no context
        // argument.
        AppUtils.context = RuntimeEnvironment.getApplication();
        AppUtils.setIntPref("AppStartType", 2);
        // StubServer.start returns the server's base URL, so the header image path resolves
        // against the local server.
        AppUtils.setStringPref("startup_header_img", StubServer.start() + "/farm8/7601/16911111111_a1b2c3d4e5_m.jpg");
        HomeActivity home = (HomeActivity) App.launch();
        // Picasso loaded the header image in place of its placeholder
        assertTrue(((ImageView) home.findViewById(R.id.headerss)).getDrawable() instanceof BitmapDrawable);

        TabLayout tabs = home.getTabLayout();
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // The pager is expected to open on the second tab, index 1.
        assertEquals(1, home.getViewPager().getCurrentItem());

        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        assertEquals(6, nav.getMenu().size());
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back only closes it, which the missing dialog afterwards confirms.
        home.onBackPressed();
        for (int i = 0; i < 20; i++) { // the closing slide runs on computeScroll
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // the drawer's "categories" item opens the category editor over the tabs
        nav.getMenu().performIdentifierAction(R.id.action_cats, 0);
        App.settle();
        // The editor is added with one back stack entry, so the next Back pops it rather than
        // asking to exit.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CatsFragment);

        home.onBackPressed();
        App.settle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to pop, Back shows the exit dialog. Its positive button finishes the
        // activity once the main looper has run.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void appLinkWithIdOpensTheShareScreen() throws Exception {
        App.launch();
        String id = "21236";
        Bundle link = new Bundle();
        // The target_url inside the al_applink_data bundle carries the id query parameter that
        // picks the message.
        link.putString("target_url", "https://example.com/msg?id=" + id);
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", link);
        HomeActivity home = (HomeActivity) App.follow(
                Robolectric.buildActivity(SplashActivity.class, intent).setup().get());

        Fragment top = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof ShareFragment);
        EditText editor = (EditText) top.getView().findViewById(R.id.msg_editor);
        // The editor must hold exactly the stored text of message 21236.
        assertEquals(MessageDao.getMessage(home, id).text, editor.getText().toString());
    }
}
