/*
 * Records Facebook banner outcomes for HomeActivity. Both a load and an error store 2 under
 * PrefKeys.lastBannerType, so ConnectionCheckRunnable's alternating mode picks AdMob next. Errors
 * are also logged with their message.
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class FacebookAdListener implements com.facebook.ads.AdListener {

    final HomeActivity activity;

    FacebookAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        AppUtils.setIntPref(PrefKeys.lastBannerType,2);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
        AppUtils.logDebug("FB AD ERROR",adError.getErrorMessage());
        AppUtils.setIntPref(PrefKeys.lastBannerType,2);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }
}
