/*
 * Handles loaded AdMob custom-template native ads. It reads the AppID and Color text assets for
 * logging, records an impression, and hands the ad to activity.cacheAdForPackage keyed by its
 * AppID.
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

class NativeAdsListener implements com.google.android.gms.ads.formats.NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {

    final HomeActivity activity;

    NativeAdsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomTemplateAdLoaded(com.google.android.gms.ads.formats.NativeCustomTemplateAd ad) {
        // An exception at any step is printed, and the steps after it, including caching, are
        // skipped.
        try {
            String id = (String)ad.getText("AppID");
            AppUtils.logDebug("AppID",id);
            ad.recordImpression();

            String color = (String)ad.getText("Color");
            AppUtils.logDebug("ADS Colors",color);

            activity.cacheAdForPackage((String)ad.getText("AppID"),ad);


            AppUtils.logDebug("Google ADS", activity.googleAds.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
