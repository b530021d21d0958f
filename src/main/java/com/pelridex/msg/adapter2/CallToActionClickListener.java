/*
 * Click handler for the call-to-action button of a custom-template native ad. It reports the click
 * to the ad under the asset name "Calltoaction", then sends an analytics event labelled "GOOGLE"
 * followed by the ad's AppID text.
 */
package com.pelridex.msg.adapter2;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.pelridex.msg.util.AppUtils;

class CallToActionClickListener implements View.OnClickListener {

    final NativeAdViewHolder owner;
    final NativeCustomTemplateAd ad;
    final String adId;

    CallToActionClickListener(NativeAdViewHolder owner, NativeCustomTemplateAd ad, String adId){
        this.owner = owner;
        this.ad =ad;
        this.adId=adId;

    }

    @Override
    public void onClick(View v) {
        AppUtils.logDebug("Click Calltoaction");
        ad.performClick("Calltoaction");

        AppUtils.sendEvent("LIST", "ADS", "", "GOOGLE" + adId);
    }



};
