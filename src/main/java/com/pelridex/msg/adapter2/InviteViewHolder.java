/*
 * Holds the invite card row of MessageAdapter. The constructor tints the icon, fills the title and
 * body, and sets the tap handler. refresh, which the constructor does not call, applies the title
 * font and the theme's colours. Each step has its own try, so one failure leaves the others
 * applied.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.util.AppUtils;

public class InviteViewHolder extends RecyclerView.ViewHolder {
    /**
     * InviteCardClickListener reads this context and casts it to HomeActivity to send the
     * invitation.
     */
    Context context=null;
    public CardView card=null;
    /**
     * InviteCardClickListener removes this row from this adapter's items; when it is null, the tap
     * skips the removal.
     */
    MessageAdapter adapter;
    public InviteViewHolder(View itemView, Context context, MessageAdapter adapter) {
        super(itemView);
        this.adapter=adapter;
        this.context=context;
        // Every lookup below searches inside this card, so sh_img, rtitle, rbody and line must sit
        // under the rate_us view.
        card = (CardView) itemView.findViewById(R.id.rate_us);

        // MULTIPLY keeps the icon's shading while colouring it with the theme accent.
        try {
            ((ImageView) card.findViewById(R.id.sh_img)).setColorFilter(new PorterDuffColorFilter(AppUtils.getThemeColor(R.attr.colorAccent), PorterDuff.Mode.MULTIPLY));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored invite_title preference wins over the bundled string, and invite_text does the
        // same for the body.
        try {
            ((TextView) card.findViewById(R.id.rtitle)).setText(AppUtils.getStringPref("invite_title", this.context.getResources().getString(R.string.invitation_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((TextView) card.findViewById(R.id.rbody)).setText(AppUtils.getStringPref("invite_text", this.context.getResources().getString(R.string.invite)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        card.setOnClickListener(new InviteCardClickListener(this));
    }
    public void refresh()
    {
        try {
            // The font is read from assets again on each refresh; if that fails, only the typeface
            // is skipped.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
            (((TextView) card.findViewById(R.id.rtitle))).setTypeface(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            card.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            card.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((TextView) card.findViewById(R.id.rtitle)).setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((TextView) card.findViewById(R.id.rbody)).setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
}
