/*
 * Shows a Facebook native ad inside the card of a list row. The constructor only looks up the card
 * container and the ad panel. refresh does the work on each bind: it takes the ad from the
 * holder's cache, or else from HomeActivity.getNextFacebookAd, so the context must be a
 * HomeActivity. With no ad the whole container is hidden. Otherwise the library renders a
 * 400-height template with colours taken from the current theme, and that view replaces whatever
 * the panel held.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

import java.util.Hashtable;

/**
 * Renders a Facebook native ad into adPanel, caching one ad per getAdapterPosition() key like the app-install
 * holder.
 */
public class FacebookAdViewHolder extends RecyclerView.ViewHolder {
    LinearLayout cardContainer=null;
    CardView adPanel=null;
    Context context=null;
    NativeAd ad=null;
    View view=null;
    int colors[]={Color.RED,Color.WHITE,Color.YELLOW};
    public Hashtable viewCache = new Hashtable();
    /**
     * Keyed by the boxed Integer from getAdapterPosition(). It is an instance field, so each
     * holder object keeps its own entries.
     */
    public Hashtable adCache  = new Hashtable();
    View rootView;


    public FacebookAdViewHolder(View itemView, Context context) {
        super(itemView);
        this.rootView=itemView;
        this.context=context;
        cardContainer= (LinearLayout)rootView.findViewById(R.id.card_container);
        adPanel=(CardView)rootView.findViewById(R.id.ad_panel);

    }

    public void refresh()
    {

        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder has no
        // adapter position, and -1 is then used as the key.
        ad=(NativeAd)adCache.get(getAdapterPosition());
        if(ad ==null) {
            ad = ((HomeActivity) context).getNextFacebookAd();
            if(ad==null){
                // Nothing is cached on a miss, so the next refresh asks HomeActivity again. Hiding
                // the container collapses the whole row until a later refresh makes it visible.
                cardContainer.setVisibility(View.GONE);


                return;
            }
            adCache.put(getAdapterPosition(), ad);
        }

        if(ad==null){
            cardContainer.setVisibility(View.GONE);
        }else{
            cardContainer.setVisibility(View.VISIBLE);

            NativeAdView.Type size= NativeAdView.Type.HEIGHT_400;

            try {
                // If the theme colour lookup fails, the error is only logged and the panel keeps
                // its previous background.
                adPanel.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
            } catch (Exception e) {
                e.printStackTrace();
            }

            NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes()
                    .setBackgroundColor(context.getResources().getColor(R.color.trans))
                    .setDescriptionTextColor(AppUtils.getThemeColor(R.attr.catTextColor))
                    .setTitleTextColor(AppUtils.getThemeColor(R.attr.messageTextColor))
                    .setButtonTextColor(AppUtils.getThemeColor(R.attr.colorAccent))
                    .setButtonBorderColor(AppUtils.getThemeColor(R.attr.colorAccent))
                    .setButtonColor(context.getResources().getColor(R.color.trans));

            view = NativeAdView.render(context, ad, size, adViewAttributes);

            AppUtils.logDebug("Ad Bind", getAdapterPosition());
            // The panel is cleared first so that it holds only the newly rendered view, not one
            // left from an earlier bind of this holder.
            adPanel.removeAllViews();
            adPanel.addView(view, 0);
        }

    }
}
