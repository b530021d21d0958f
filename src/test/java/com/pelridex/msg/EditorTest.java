/*
 * Walks the message editor opened from the home menu through styling, copying, sharing and
 * attaching an image. It then follows the share screen that the picked image leads to. A second
 * test checks AppUtils.formatText on short inputs. Styles are chosen by index from the format
 * dialog's item list. Each style applies to the text as it stood before the previous style, unless
 * the user edited it since, and item 22 maps characters unchanged. The image step runs
 * ImagesActivity by hand from the intent the editor started, then passes its result back to the
 * home activity.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.facebook.share.widget.ShareDialog;
import com.pelridex.msg.fragment.ShareFragment;
import com.pelridex.msg.img.ImagesActivity;
import com.pelridex.msg.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The message editor from the drawer, and formatText's maps, styles and undo. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The sample text used through both tests: style 11 changes it and style 22 leaves it as it
     * is.
     */
    static final String TEXT = "مساء الخير";

    @Test
    public void editorStylesCopiesSharesAndGoesOnToShareWithAnImage() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit_main));
        App.settle();
        android.support.v4.app.Fragment editor = home.getSupportFragmentManager().findFragmentById(R.id.container);
        EditText text = editor.getView().findViewById(R.id.msg_editor);
        text.setText(TEXT);

        editor.getView().findViewById(R.id.btn_format).performClick();
        // The expected result is formatText with the same index. The inequality guards against a
        // style that changes nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        assertEquals(AppUtils.formatText(TEXT, 11), text.getText().toString());
        assertNotEquals(TEXT, text.getText().toString());
        editor.getView().findViewById(R.id.btn_format).performClick();
        // Style 22 runs on the pre-style base, not on the styled text, so TEXT comes back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
        assertEquals(TEXT, text.getText().toString());
        // text changed after a format is what the next format starts from
        text.append("!");
        editor.getView().findViewById(R.id.btn_format).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        // The appended ! replaced the base, so style 11 now runs on TEXT plus !, not on the
        // previously styled text.
        assertEquals(AppUtils.formatText(TEXT + "!", 11), text.getText().toString());
        // Reset so that the copy and share below see plain TEXT.
        text.setText(TEXT);

        editor.getView().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clip.getPrimaryClip().getItemAt(0).getText().toString());

        editor.getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));

        // action_add first asks in a dialog. Its positive button leads to the picker intent, whose
        // ps_ids extra must carry exactly these two ids.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(Arrays.asList("72157651283400736", "72157654882786491"), pick.getStringArrayListExtra("ps_ids"));

        // the picked image goes on to the share screen, with the editor's text
        ImagesActivity picker = Robolectric.buildActivity(ImagesActivity.class, pick).setup().get();
        App.settle();
        ((GridView) picker.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // receiveResult hands the picker's result code and intent to home as the answer to pick,
        // which should bring in the share screen with the editor's text.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.settle();
        android.support.v4.app.Fragment share = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(share instanceof ShareFragment);
        EditText shared = share.getView().findViewById(R.id.msg_editor);
        assertEquals(TEXT, shared.getText().toString());
        // The share screen shows its undo button as soon as an image has been picked.
        assertEquals(View.VISIBLE, share.getView().findViewById(R.id.undo_btn).getVisibility());
        // there too, a style and then a change: the undo keeps the change
        share.getView().findViewById(R.id.btn_format).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        shared.append("!");
        share.getView().findViewById(R.id.btn_format).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
        assertEquals(AppUtils.formatText(TEXT, 11) + "!", shared.getText().toString());
        // and with no stored message, the Facebook link carries id 0
        share.getView().findViewById(R.id.btn_facebook).performClick();
        String img = shadowOf(picker).getResultIntent().getStringExtra("id");
        // ShareDialog.shown records each shown dialog. The last one's URL must end with id=0 and
        // the id extra from the picker's result.
        assertTrue(ShareDialog.shown.get(ShareDialog.shown.size() - 1).contentUrl.toString().endsWith("id=0&img=" + img));
    }

    @Test
    public void formatTextMapsAStyleAndLeaves22Unchanged() throws Exception {
        App.launch();
        // raw/f1 (map 0) marks each letter with a shadda, f12 (map 10) with a dammatan
        assertEquals("مـّسـّاّءّ", AppUtils.formatText("مساء", 0));
        assertEquals("بـــٌ", AppUtils.formatText("ب", 10));
        // Style 11 also maps the Latin letter, and the space stays in place.
        assertEquals("آبً ฮ", AppUtils.formatText("اب a", 11));
        assertEquals(TEXT, AppUtils.formatText(TEXT, 22));
    }
}
