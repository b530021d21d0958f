/*
 * Drives the image picker end to end. It launches the app, opens HomeActivity with the first top
 * message's id so the share screen shows, taps that screen's image button, and builds
 * ImagesActivity from the intent the tap started. It then checks that each stored photoset has a
 * tab and that each set's grid has the right number of items. Finally, tapping a photo must finish
 * the picker with RESULT_OK and return the photo's id and its server URL.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.img.ImagesActivity;
import com.pelridex.msg.img.ImagesFragment;
import com.pelridex.msg.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The image picker, reached from the share screen, with a tab per stored photoset. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    @Test
    public void eachStoredPhotosetIsATabWhoseTapReturnsUrlAndId() throws Exception {
        Activity start = App.launch();
        // Passing this id as the "id" extra is what makes HomeActivity open on the share screen
        // for the message.
        String id = ((com.pelridex.msg.data.MsgModel) MessageDao.getTopMessages(start).get(0)).id;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(start, HomeActivity.class).putExtra("id", id)).setup().get();
        App.settle();
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.img).performClick();
        // Robolectric records the start but does not run it, so the picker is built by hand from
        // the recorded intent.
        Intent pick = shadowOf(home).getNextStartedActivity();
        ImagesActivity picker = Robolectric.buildActivity(ImagesActivity.class, pick).setup().get();
        App.settle();

        TabLayout tabs = picker.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("طبيعة", tabs.getTabAt(1).getText().toString());
        List<Integer> counts = new ArrayList<Integer>();
        GridView second = null;
        // Counts follow the manager's fragment order, first set first. The second set is picked
        // out by its photoset url, not by position.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            GridView grid = f.getView().findViewById(R.id.gridview);
            counts.add(grid.getAdapter().getCount());
            if ("72157654882786491".equals(((ImagesFragment) f).photoSet.url)) {
                second = grid;
            }
        }
        assertEquals("[3, 2]", counts.toString());

        // Position 1 is the second of that set's two photos. Its id and file name are checked
        // below.
        second.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("18922222222", result.getStringExtra("id"));
        assertTrue(result.getStringExtra("img").startsWith(StubServer.baseUrl()));
        assertTrue(result.getStringExtra("img").endsWith("/18922222222_e5f6a7b8c9.jpg"));
        assertTrue(picker.isFinishing());
    }
}
