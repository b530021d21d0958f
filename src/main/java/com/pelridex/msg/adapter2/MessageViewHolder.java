/*
 * Binds one message row: a card with the message text, its category, a new badge, and favourite,
 * copy, share, WhatsApp and Facebook buttons. The constructor looks up the views once. bind runs
 * on every use of the holder: it replaces all six click listeners with new objects built from this
 * holder, the model and the position, and reapplies icons, text, theme colours, font and size. The
 * share listeners read getAdapterPosition() at click time, while the card and favourite listeners
 * are given the position passed to bind. Item actions go back through adapter.listener.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.ThemeManager;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView labelText, categoryText;
    public ImageButton favButton;
    public ImageButton copyButton, shareButton,whatsAppButton;
    private ImageButton facebookButton;
    public ImageView newBadge;
    public LinearLayout adContainer;
    Context context=null;
    MessageAdapter adapter=null;
    int highlightMode;

    public MessageViewHolder(View itemView, Context context, MessageAdapter adapter) {
        super(itemView);
        this.context=context;
        this.adapter=adapter;
        // Every lookup except the last goes through cardView, so R.id.cv must exist in the row;
        // adContainer is looked up from the row root instead.
        try {

            cardView = (CardView) itemView.findViewById(R.id.cv);
            labelText = (TextView) cardView.findViewById(R.id.label);
            categoryText = (TextView) cardView.findViewById(R.id.msg_cat);
            favButton = (ImageButton) cardView.findViewById(R.id.btn_fav);
            newBadge = (ImageView) cardView.findViewById(R.id.is_new);
            copyButton = (ImageButton) cardView.findViewById(R.id.btn_copy);
            shareButton = (ImageButton) cardView.findViewById(R.id.btn_share);
            whatsAppButton = (ImageButton) cardView.findViewById(R.id.btn_whats);
            facebookButton = (ImageButton) cardView.findViewById(R.id.btn_facebook);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ads);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void bind(int position, final MsgModel model, int highlightMode) {

        // Icons are set again on each bind, so drawables changed elsewhere do not carry over to
        // the next item shown in this holder.
        copyButton.setImageResource(R.drawable.ic_action_copy);
        shareButton.setImageResource(R.drawable.ic_action_share);
        newBadge.setImageResource(R.drawable.ic_action_new_w);
        whatsAppButton.setImageResource(R.drawable.ic_action_whats);

        // Stored on the holder. The value 6 turns on highlighting of adapter.searchText below.
        this.highlightMode=highlightMode;

        // New listener objects are created on each bind so that each one captures the current
        // model; the previous listeners are replaced.
        copyButton.setOnClickListener(new CopyClickListener(this, model));

        facebookButton.setOnClickListener(new FacebookShareListener(this));
        whatsAppButton.setOnClickListener(new WhatsAppShareListener(this));
        shareButton.setOnClickListener(new ShareListener(this));


        // A new item shows the badge and restarts its grow animation. clearAnimation stops one
        // left over from a recycled item.
        if(model.isNew){
            newBadge.setVisibility(View.VISIBLE);
            newBadge.clearAnimation();
            Animation grow = AnimationUtils.loadAnimation(context, R.anim.grow);
            newBadge.startAnimation(grow);
        }else{
            newBadge.setVisibility(View.GONE);
        }
        // The plain text is set first; when highlightMode is 6, the branch below overwrites it
        // with a spannable.
        labelText.setText(model.text);
        labelText.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));

        // Each theme step has its own try, so one failing lookup does not stop the rest of bind.
        try{cardView.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));}catch (Exception e){e.printStackTrace();}
        try{cardView.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));}catch (Exception e){e.printStackTrace();}
        try{categoryText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));}catch (Exception e){e.printStackTrace();}

        // The font is read from the app assets on every bind; if the asset is missing, the error
        // is logged and the current typeface stays.
        try{ Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/font2.otf"); categoryText.setTypeface(type);}catch (Exception e){e.printStackTrace();}


        // The "font_size" preference defaults to 18 sp, and the category line uses 2 less, so 18
        // gives 16 sp.
        final int txtSize = AppUtils.getIntPref("font_size", 18);


        shareButton.animate().alpha(1.0f);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        categoryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize-2);


        // Only the first match of adapter.searchText is coloured. If the title lacks it, indexOf gives
        // -1, setSpan throws, and the catch leaves the title uncoloured.
        if (this.highlightMode==6) {
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(model.text);
            // For text "good morning" and searchText "morning", startPos is 5 and endPos is 12, so
            // the span covers exactly "morning".
            final int startPos = model.text.indexOf(adapter.searchText);
            final int endPos = startPos +  adapter.searchText.length();
            try {
                spannable.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(R.attr.colorAccent)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e){e.printStackTrace();}
            labelText.setText(spannable);

        }
        int selectedTheme = ThemeManager.getThemeResId();
        // A fixed opaque red, multiplied over the icon pixels. It tints the favourite star and, in
        // theme 0, the new badge.
        PorterDuffColorFilter redStarFilter = new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        // The icon colour comes from the current theme and tints every action button through
        // iconFilter.
        TypedArray themeColors = context.getTheme().obtainStyledAttributes(selectedTheme,
                new int[]{R.attr.iconColor, R.attr.iconColor});
        // getResourceId expects the theme's iconColor to point to a colour resource, which
        // getColor then resolves.
        int themeSpecificColor=themeColors.getResourceId(0, R.attr.iconColor);
        categoryText.setText(model.categoryName);
        PorterDuffColorFilter iconFilter = new PorterDuffColorFilter(
                context.getResources().getColor(themeSpecificColor),
                PorterDuff.Mode.MULTIPLY);
        // The array is recycled as soon as the id has been read and must not be used after this.
        themeColors.recycle();

        TypedArray favIcons = context.getTheme().obtainStyledAttributes(selectedTheme,
                new int[]{R.attr.fav_icon_set, R.attr.fav_icon});
          // Any failure in this block is swallowed without logging, and the fav icon and button
          // tints from the previous bind stay.
          try {
              int favDrawable;
              // model.isFavorite selects the first attribute, otherwise the second.
              if (model.isFavorite) {
                  favDrawable = favIcons.getResourceId(0, R.attr.fav_icon);
              } else {
                  favDrawable = favIcons.getResourceId(1, R.attr.fav_icon);
              }


              favButton.setImageResource(favDrawable);
              favIcons.recycle();
              favButton.setColorFilter(iconFilter);
              copyButton.setColorFilter(iconFilter);
              shareButton.setColorFilter(iconFilter);
              whatsAppButton.setColorFilter(iconFilter);
              facebookButton.setColorFilter(iconFilter);

          }catch (Exception e){}


        // The card and favourite listeners receive the position as it was at bind time, not the
        // current adapter position.
        cardView.setOnClickListener(new ItemClickListener(this,position));

        favButton.setOnClickListener(new FavClickListener(this, model, redStarFilter, iconFilter, position));

        try {
            // The "themes" preference holds a number as a string. 0 tints the badge red and 1
            // tints it with the icon colour. Any other number, or text that does not parse, leaves
            // the badge filter from an earlier bind.
            switch (Integer.parseInt(AppUtils.getStringPref("themes", "0"))) {
                case 0:
                    newBadge.setColorFilter(redStarFilter);
                    break;
                case 1:
                    newBadge.setColorFilter(iconFilter);
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Runs last so a favourite item's fav button ends red, overriding the theme tint applied above.
        if (model.isFavorite) {
            favButton.setColorFilter(redStarFilter);
        }


    }
}
