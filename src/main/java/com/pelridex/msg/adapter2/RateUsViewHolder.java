/*
 * Shows the rate-us card in the list. The constructor finds the card and fills title and body from
 * the "rate_title" and "rate_text" preferences, using string resources as defaults. It then
 * attaches a RateUsClickListener. applyTheme is called separately and sets the title font and the
 * card, divider and text colours from the current theme. Apart from the listener line, each step
 * has its own try, so a failure skips only that step.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.util.AppUtils;

public class RateUsViewHolder extends RecyclerView.ViewHolder {
    CardView rateCard;
    Context context = null;
    MessageAdapter adapter = null;

    public RateUsViewHolder(View v, Context context, MessageAdapter adapter) {
        super(v);
        this.adapter = adapter;
        this.context = context;

        try {
            // The listener line at the end of the constructor is outside any try and needs
            // rateCard to have been found here.
            rateCard = (CardView) v.findViewById(R.id.rate_us);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView rateTitle = (TextView) rateCard.findViewById(R.id.rtitle);
            // A stored "rate_title" preference replaces the string resource default.
            rateTitle.setText(AppUtils.getStringPref("rate_title", context.getResources().getString(R.string.rate_us_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView rateBody = (TextView) rateCard.findViewById(R.id.rbody);
            rateBody.setText(AppUtils.getStringPref("rate_text", context.getResources().getString(R.string.rate_us_text)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        rateCard.setOnClickListener(new RateUsClickListener(this));
    }

    /**
     * Each call reads the font asset and the theme colours again, so calling it after a theme
     * change updates the card.
     */
    public void applyTheme() {

        Typeface typeface = null;

        try {
            // The font is applied to the title only; the body keeps its own typeface.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
            TextView rateTitle = (TextView) rateCard.findViewById(R.id.rtitle);
            rateTitle.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            rateCard.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            rateCard.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) rateCard.findViewById(R.id.rtitle)).setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((TextView) rateCard.findViewById(R.id.rbody)).setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
