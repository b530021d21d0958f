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

        // Calls nativeAdsManager.nextNativeAd() as many times as nativeAdsManager.getUniqueNativeAdCount() reports.
        // Null results are skipped, and a repeated getAdTitle() key keeps the earlier ad.
        for(int i = 0;i<activity.nativeAdsManager.getUniqueNativeAdCount();i++)
        {
            com.facebook.ads.NativeAd ad = activity.nativeAdsManager.nextNativeAd();
            if(ad!=null && !activity.facebookAds.containsKey(ad.getAdTitle())) activity.facebookAds.put(ad.getAdTitle(),ad);
        }

        AppUtils.logDebug("FB All",activity.nativeAdsManager.getUniqueNativeAdCount());

    }

    @Override
    public void onAdError(com.facebook.ads.AdError adError) {
        AppUtils.logDebug("FB Error",adError.getErrorMessage());
    }
}
