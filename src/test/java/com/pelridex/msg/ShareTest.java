/*
 * Walks one share screen through its features. HomeActivity opened with a message id shows that
 * message in the editor, the style dialog rewrites the text, and the image picker's result
 * attaches a photo. Each share button must then start the expected intent. The test also checks
 * that recreating the activity keeps a single share screen, and that a ShareFragment made for id
 * "0" starts empty. Started activities are read through sent(), which unwraps a chooser.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.facebook.share.widget.ShareDialog;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.fragment.ShareFragment;
import com.pelridex.msg.img.ImagesActivity;
import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The share screen, opened by an app link carrying a message id. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareScreenStylesPicksAnImageAndShares() throws Exception {
        Activity start = App.launch();
        MsgModel message = (MsgModel) MessageDao.getTopMessages(start).get(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(start, HomeActivity.class).putExtra("id", message.id)).setup();
        HomeActivity home = controller.get();
        App.settle();
        Fragment share = home.getSupportFragmentManager().findFragmentById(R.id.container);
        View view = share.getView();
        EditText text = view.findViewById(R.id.msg_editor);
        assertEquals(message.text, text.getText().toString());

        view.findViewById(R.id.btn_format).performClick();
        // Style 12 turns the editor text into AppUtils.formatText(message.text, 12).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(12);
        assertEquals(AppUtils.formatText(message.text, 12), text.getText().toString());
        text.setText("نص معدل");
        // a style after the user's change starts from the change
        view.findViewById(R.id.btn_format).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
        // After the manual edit, style 22 leaves the edited text as it was.
        assertEquals("نص معدل", text.getText().toString());

        // the picker lists the stored photosets; a tap comes back as the result
        view.findViewById(R.id.img).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), App.resolve(pick));
        // The picker receives the two stored photosets by id in its ps_ids extra.
        assertEquals(2, pick.getStringArrayListExtra("ps_ids").size());
        // The picker is built from a copy, so pick stays as it was when it is handed back to
        // receiveResult below.
        ImagesActivity picker = Robolectric.buildActivity(ImagesActivity.class, new Intent(pick)).setup().get();
        App.settle();
        GridView grid = picker.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        // The picker's result is delivered to home as the answer to the pick request, so the share
        // screen receives the chosen image.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.settle();
        View undo = view.findViewById(R.id.undo_btn);
        // The undo button is visible once an image is attached. Clicking it below drops the image,
        // so the next share is plain text.
        assertEquals(View.VISIBLE, undo.getVisibility());

        view.findViewById(R.id.btn_share).performClick();
        Intent send = sent(home);
        assertEquals("image/jpeg", send.getType());
        assertEquals("نص معدل", send.getStringExtra(Intent.EXTRA_TEXT));
        // With an image attached, the share sends image/jpeg, the edited text and a .jpg stream.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".jpg"));

        undo.performClick();
        view.findViewById(R.id.btn_share).performClick();
        assertEquals("text/plain", sent(home).getType());

        // WhatsApp only: nothing starts without it, its package once it is installed
        view.findViewById(R.id.btn_whats).performClick();
        // Without the com.whatsapp package installed, this button starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        view.findViewById(R.id.btn_whats).performClick();
        assertEquals("com.whatsapp", sent(home).getPackage());

        view.findViewById(R.id.btn_facebook).performClick();
        // The id of the photo picked earlier must be the img value at the end of the shared link,
        // right after the message id.
        String img = shadowOf(picker).getResultIntent().getStringExtra("id");
        assertTrue(ShareDialog.shown.get(ShareDialog.shown.size() - 1).contentUrl.toString().endsWith("id=" + message.id + "&img=" + img));

        // recreated, as on rotation, the activity keeps its one share screen
        controller.recreate();
        // After recreate, controller.get() returns a new activity instance, so home is fetched
        // again.
        App.settle();
        home = controller.get();
        // A single back stack entry means the share screen was restored, not added a second time.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        // a blank share screen asked for a style opens empty
        ShareFragment blank = ShareFragment.newInstance("0", 12);
        // commitNow attaches the fragment at once, so its view can be read without settling first.
        home.getSupportFragmentManager().beginTransaction().add(R.id.container, blank).commitNow();
        assertEquals("", ((EditText) blank.getView().findViewById(R.id.msg_editor)).getText().toString());
    }

    /** The one share screen that a share started: the chooser's target or the direct start. */
    static Intent sent(Activity activity) {
        // A second start would mean the share fired twice, hence the null check.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A chooser wraps the real intent in EXTRA_INTENT. A direct start is returned as it is.
        return Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }
}
