package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

/**
 * onAdLoaded() clears AdLoadTries, onAdOpened() zeroes clickCount, and onAdClosed() requests a new
 * interstitial. onAdFailedToLoad(int) only logs, so failures never change the counter.
 */
class AdLoadListener extends com.google.android.gms.ads.AdListener {

    final HomeActivity activity;


    AdLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        AppUtils.setIntPref("AdLoadTries",0);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        try {
            AppUtils.logDebug("onAdFailedToLoad", errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdOpened()
    {
        try {
            activity.clickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed()
    {
        activity.loadInterstitialRequest();
    }
}
