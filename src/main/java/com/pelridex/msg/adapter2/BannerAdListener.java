package com.pelridex.msg.adapter2;

import com.pelridex.msg.util.AppUtils;

/**
 * Listener of a list row's banner. Unlike the home banner's listener it leaves the home ad panel
 * and lastBannerType alone and only logs the outcome.
 */
class BannerAdListener extends com.google.android.gms.ads.AdListener {

    final AdMobViewHolder holder;

    BannerAdListener(AdMobViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        AppUtils.logDebug("List banner loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.logDebug("List banner failed", errorCode);
    }
}
