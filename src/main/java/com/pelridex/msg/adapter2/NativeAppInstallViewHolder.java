/*
 * Displays an AdMob native app-install ad in a card. The constructor registers the card's child
 * views with the NativeAppInstallAdView, so the SDK knows which view holds each asset. refresh
 * picks the ad, first from the cache and then from HomeActivity.getNextAdmobNativeAd, and
 * registers it with setNativeAd. bindNativeAd then copies the headline, body, call to action,
 * icon, first image and star rating into those registered views. A refresh with no ad available
 * hides the panel.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * Shows a native app-install ad. It keeps at most one ad per getAdapterPosition() key, so rebinding the same key
 * reuses that ad instead of taking another from HomeActivity.
 */
public class NativeAppInstallViewHolder extends RecyclerView.ViewHolder {
    Context context=null;
    NativeAppInstallAdView adUnit;
    CardView adPanel=null;
    /**
     * A raw Hashtable keyed by boxed getAdapterPosition() values. This class adds entries but
     * never removes them.
     */
    public Hashtable adCache  = new Hashtable();

    public NativeAppInstallViewHolder(View itemView, Context context) {
        super(itemView);

        adPanel = (CardView) itemView.findViewById(R.id.ad_panel);
        adUnit = (NativeAppInstallAdView) adPanel.findViewById(R.id.ad_unit);

        adUnit.setHeadlineView(adPanel.findViewById(R.id.appinstall_headline));
        adUnit.setImageView(adPanel.findViewById(R.id.appinstall_image));
        adUnit.setBodyView(adPanel.findViewById(R.id.appinstall_body));
        adUnit.setCallToActionView(adPanel.findViewById(R.id.appinstall_call_to_action));
        adUnit.setIconView(adPanel.findViewById(R.id.appinstall_app_icon));
        adUnit.setStarRatingView(adPanel.findViewById(R.id.appinstall_stars));

        this.context=context;
    }

    private void bindNativeAd(NativeAppInstallAd ad) {

        List images = ad.getImages();
        AppUtils.logDebug("admob images",images.size());
        // Only the first image is shown. With an empty list, the image view keeps whatever it
        // showed before.
        if(images.size()>0)
            ((ImageView) adUnit.getImageView()).setImageDrawable(
                    ((NativeAd.Image) images.get(0)).getDrawable());
        ((TextView) adUnit.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adUnit.getBodyView()).setText(ad.getBody());
        ((Button) adUnit.getCallToActionView()).setText(ad.getCallToAction());

        ((ImageView) adUnit.getIconView()).setImageDrawable(
                ad.getIcon().getDrawable());
        // An ad may carry no star rating: its bar is then hidden, not left with another ad's.
        if (ad.getStarRating() == null) {
            adUnit.getStarRatingView().setVisibility(View.INVISIBLE);
            return;
        }
        adUnit.getStarRatingView().setVisibility(View.VISIBLE);
        ((RatingBar) adUnit.getStarRatingView())
                .setRating(ad.getStarRating().floatValue());
    }
    public void refresh()
    {
        NativeAppInstallAd ad= (NativeAppInstallAd)adCache.get(getAdapterPosition());
        if(ad ==null) {
            // The cast requires the context to be a HomeActivity.
            ad = ((HomeActivity) context).getNextAdmobNativeAd();
            if(ad==null){
                // Nothing is stored on a miss, so the next refresh for this key asks HomeActivity
                // again.
                adPanel.setVisibility(View.GONE);
                return;}
            adCache.put(getAdapterPosition(), ad);
        }

        if(ad==null){
            adPanel.setVisibility(View.GONE);
        }else{
            adPanel.setVisibility(View.VISIBLE);
            // The ad is registered with the ad view before its assets are copied in. The
            // registered views plus this ad let the SDK attribute impressions and clicks.
            adUnit.setNativeAd(ad);
            bindNativeAd(ad);
        }
    }
}
