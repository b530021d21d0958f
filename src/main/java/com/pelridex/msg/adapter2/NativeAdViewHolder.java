/*
 * Fills a card with a custom-template native ad taken from HomeActivity.getNextGoogleAd on every
 * refresh, with no cache, so each rebind shows a new ad when one is available. The constructor
 * looks up the template views once. refresh reads the text assets "Headline", "Body",
 * "Calltoaction", "Color" and "AppID" and the image assets "Image" and "Appicon". It then attaches
 * the two click listeners, which pass the ad and its AppID on for click reporting. Any exception
 * during refresh is only logged.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {


    CardView adPanel = null;
    Context context = null;

    ImageView adIcon = null;
    ImageView adImage = null;
    TextView adTitle = null;
    TextView adBody = null;
    TextView adLabel = null;
    Button adCallToAction = null;
    NativeAppInstallAdView adUnit = null;
    LinearLayout cardContainer=null;

    public NativeAdViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        cardContainer= (LinearLayout)itemView.findViewById(R.id.card_container);
        adPanel = (CardView) itemView.findViewById(R.id.ad_panel);


        adUnit = (NativeAppInstallAdView)itemView.findViewById(R.id.ad_unit);


        adIcon = (ImageView) adPanel.findViewById(R.id.native_ad_icon);
        adTitle = (TextView) adPanel.findViewById(R.id.native_ad_title);
        adBody = (TextView) adPanel.findViewById(R.id.native_ad_body);
        adImage = (ImageView) adPanel.findViewById(R.id.native_ad_image);
        adCallToAction = (Button) adPanel.findViewById(R.id.native_ad_call_to_action);

    }

    public void refresh() {
        try {
            // The cast requires the context to be a HomeActivity; if it is not, the outer catch
            // logs the error and the card is left unchanged.
            NativeCustomTemplateAd googleAd = ((HomeActivity)context).getNextGoogleAd();
            if(googleAd==null){
                // Only the panel is hidden; cardContainer keeps its visibility.
                adPanel.setVisibility(View.GONE);
            }else{
                adPanel.setVisibility(View.VISIBLE);
                // The id is read once, before the listeners are created, so both listeners carry
                // the same value. The cast fails if the asset's text is not a String.
                final String adId=(String)googleAd.getText("AppID");
                AppUtils.logDebug("ADS Head1",(String)googleAd.getText("Headline"));
                AppUtils.logDebug("ADS Body1", (String) googleAd.getText("Body"));
                AppUtils.logDebug("ADS CallToAction1", (String) googleAd.getText("Calltoaction"));
                adTitle.setText(googleAd.getText("Headline"));
                adBody.setText(googleAd.getText("Body"));
                try{
                    // Both images share one try, so a missing "Image" asset also skips setting the
                    // icon.
                    adImage.setImageDrawable(googleAd.getImage("Image").getDrawable());
                    adIcon.setImageDrawable(googleAd.getImage("Appicon").getDrawable());
                }catch(
                        Exception e){
                    e.printStackTrace();
                }
                try{
                    Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
                    adCallToAction.setTypeface(type);
                }catch (Exception e){
                    e.printStackTrace();
                }
                adCallToAction.setOnClickListener(new CallToActionClickListener(this, googleAd, adId));

                adPanel.setOnClickListener(new ImageClickListener(this, googleAd, adId));
                adCallToAction.setText(googleAd.getText("Calltoaction"));

                // The "Color" asset must be hex digits without the leading #, for example "FF5722"
                // becomes "#FF5722". A value parseColor rejects throws to the outer catch, after
                // the text and listeners are already set.
                adCallToAction.setTextColor(Color.parseColor("#"+googleAd.getText("Color")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
