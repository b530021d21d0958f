/*
 * Drives the drawer's contact and invite actions and the two cards that can appear in a category
 * list. It asserts on the intents the home activity starts and on the preferences that record a
 * rating or an invite. Contact us is expected to wrap an rfc822 mail in a chooser, with the typed
 * text first and the device info last, and a returned invite result sets the invite flag. The card
 * tests first set the preferences that decide which card occupies row 3.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contact us, invite friends, the rate card and the recommend card. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void contactUsMailsTheMessageWithDeviceInfoAndInviteResultIsKept() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        Steps.drawer(home, R.id.action_contactus);
        // Steps.find locates an EditText in the dialog's view tree to type the message into.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Steps.find(dialog.getWindow().getDecorView(), EditText.class)).setText("hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must be a newline, the text and a newline, ending with getDeviceInfo, so a
        // change to either part of that layout fails here.
        assertTrue(body.startsWith("\nhello\n"));
        assertTrue(body.endsWith(AppUtils.getDeviceInfo(home)));

        Steps.drawer(home, R.id.action_feedback);
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(AppInviteInvitation.ACTION, invite.getAction());
        // The flag is false before any result, so the true below comes from handling a RESULT_OK
        // intent carrying one invitation id.
        assertFalse(AppUtils.getBooleanPref(PrefKeys.invite, false));
        shadowOf(home).receiveResult(invite, Activity.RESULT_OK,
                new Intent().putExtra(AppInviteInvitation.EXTRA_INVITATION_IDS, new String[] {"a"}));
        assertTrue(AppUtils.getBooleanPref(PrefKeys.invite, false));
    }

    @Test
    public void rateCardOpensTheStorePageAndIsRated() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        // With showRate at 0, the rate card is expected at row 3 of the opened list.
        AppUtils.setLongPref(home, PrefKeys.showRate, 0);
        RecyclerView list = Steps.openFirstCategory(home);
        Steps.row(list, 3).itemView.findViewById(R.id.rate_us).performClick();
        // One tap both sets isRated and starts a VIEW intent whose data is the app_play_url
        // string.
        assertTrue(AppUtils.getBooleanPref(PrefKeys.isRated, false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(home.getString(R.string.app_play_url)), store.getData());
    }

    @Test
    public void recommendCardCarriesThePlusOneButton() throws Exception {
        HomeActivity home = (HomeActivity) App.launch();
        // With the app marked rated and an invite already sent, showRecommend at 0 leaves the
        // recommend card to take row 3.
        AppUtils.setBooleanPref(PrefKeys.isRated, true);
        AppUtils.setBooleanPref(PrefKeys.invite, true);
        AppUtils.setLongPref(home, PrefKeys.showRecommend, 0);
        RecyclerView list = Steps.openFirstCategory(home);
        View card = Steps.row(list, 3).itemView;
        assertEquals(home.getString(R.string.rec_title), ((TextView) card.findViewById(R.id.rtitle)).getText().toString());
        // The card must place exactly one child view inside plus_one_button.
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.plus_one_button)).getChildCount());
    }
}
