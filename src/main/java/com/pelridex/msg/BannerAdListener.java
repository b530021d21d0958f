/*
 * Records the AdMob banner outcome for HomeActivity. A load reveals activity.adPanel, and both a
 * load and a failure store 1 under PrefKeys.lastBannerType, which ConnectionCheckRunnable reads to
 * pick the next banner source.
 */
package com.pelridex.msg;

import android.view.View;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class BannerAdListener extends com.google.android.gms.ads.AdListener {

    final HomeActivity activity;

    BannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adPanel.setVisibility(View.VISIBLE);
        AppUtils.setIntPref(PrefKeys.lastBannerType,1);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        //if error switch to facebook banner always
        AppUtils.setIntPref(PrefKeys.lastBannerType,1);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
