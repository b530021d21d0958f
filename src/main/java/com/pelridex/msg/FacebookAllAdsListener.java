package com.pelridex.msg;

import com.facebook.ads.NativeAdsManager;
import com.pelridex.msg.util.AppUtils;

class FacebookAllAdsListener implements NativeAdsManager.Listener {

    final HomeActivity activity;


    FacebookAllAdsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {

        // Calls nativeAd.nextNativeAd() as many times as nativeAd.getUniqueNativeAdCount() reports.
        // Null results are skipped, and a repeated getAdTitle() key keeps the earlier ad.
        for(int i = 0;i<activity.nativeAd.getUniqueNativeAdCount();i++)
        {
            com.facebook.ads.NativeAd ad = activity.nativeAd.nextNativeAd();
            if(ad!=null && !activity.facebookAds.containsKey(ad.getAdTitle())) activity.facebookAds.put(ad.getAdTitle(),ad);
        }

        AppUtils.logDebug("FB All",activity.nativeAd.getUniqueNativeAdCount());

    }

    @Override
    public void onAdError(com.facebook.ads.AdError adError) {
        AppUtils.logDebug("FB Error",adError.getErrorMessage());
    }
}
