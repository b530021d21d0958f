/*
 * Binds and themes a recommendation card row. The constructor looks up the +1 button and the card,
 * and sets the title font from the fonts/stc.otf asset. It then applies theme colours to the card
 * background, divider, title and body, and fills the title and body text from preferences, with
 * string resources as defaults. applyTheme repeats the font and colour steps and initializes the
 * +1 button with the app's store URL, but it leaves the text unchanged. Each step sits in its own
 * try block, so a missing view or failed lookup only prints a trace and the later steps still run.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.util.AppUtils;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    public CardView recommendCard;
    /**
     * Kept from the constructor so that applyTheme can load the font asset and string resources
     * later.
     */
    Context context = null;
    MessageAdapter adapter;

    /**
     * Stays null if the lookup fails; applyTheme's initialize call then throws inside its try
     * block and the error is only printed.
     */
    public PlusOneButton plusOneButton = null;

    public RecommendViewHolder(View v, Context context, MessageAdapter adapter) {
        super(v);
        this.adapter = adapter;
        this.context = context;
        try {
            plusOneButton = (PlusOneButton) v.findViewById(R.id.plus_one_button);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            recommendCard = (CardView) v.findViewById(R.id.rate_us);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A new Typeface is created from the asset every time a holder is built and every time
            // applyTheme runs.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
            TextView title;
            // The title is looked up on v here but on recommendCard in applyTheme.
            title = (TextView) v.findViewById(R.id.rtitle);
            title.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // recommendCard is null if its lookup failed; each later step that uses it then fails
            // separately and is printed.
            recommendCard.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            recommendCard.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) recommendCard.findViewById(R.id.rtitle)).setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) recommendCard.findViewById(R.id.rbody)).setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The recommend_title preference takes precedence, and the rec_title resource is passed as
        // the default value.
        try {
            ((TextView) recommendCard.findViewById(R.id.rtitle)).setText(AppUtils.getStringPref("recommend_title", context.getResources().getString(R.string.rec_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) recommendCard.findViewById(R.id.rbody)).setText(AppUtils.getStringPref("recommend_text", context.getResources().getString(R.string.recommand_us_plus)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads every colour from AppUtils.getThemeColor at call time, so the result follows whatever
     * theme is current when it is called.
     */
    public void applyTheme() {

        Typeface typeface = null;

        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
            TextView title = (TextView) recommendCard.findViewById(R.id.rtitle);
            title.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            recommendCard.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            recommendCard.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) recommendCard.findViewById(R.id.rtitle)).setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) recommendCard.findViewById(R.id.rbody)).setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The second argument, 0, is the activity request code that PlusOneButton.initialize
            // takes.
            plusOneButton.initialize(context.getResources().getString(R.string.app_play_full_url), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
