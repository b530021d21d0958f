/*
 * Click handler attached to the whole ad panel of a custom-template native ad. It reports the
 * click to the ad under the asset name "Image" and sends the same analytics event as the
 * call-to-action handler, labelled "GOOGLE" plus the AppID.
 */
package com.pelridex.msg.adapter2;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.pelridex.msg.util.AppUtils;

class ImageClickListener implements View.OnClickListener {

    final NativeAdViewHolder owner;
    final NativeCustomTemplateAd ad;
    final String adId;

    ImageClickListener(NativeAdViewHolder owner, NativeCustomTemplateAd ad, String adId){
        this.owner = owner;
        this.ad =ad;
        this.adId=adId;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logDebug("Click Image");
        ad.performClick("Image");
        AppUtils.sendEvent("LIST", "ADS", "", "GOOGLE" + adId);
    }


};
