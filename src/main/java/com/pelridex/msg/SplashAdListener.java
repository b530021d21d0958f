/*
 * Drives the splash screen's interstitial for SplashActivity. A load soon enough after the ad_load
 * mark cancels activity.navigateRunnable and shows the ad. Closing the ad cancels any pending
 * navigation and calls activity.goToHome(). A failed load only logs, so if navigateRunnable is
 * posted, it still navigates.
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        try {
            AppUtils.logDebug("Ads onAdLoaded");
            // 6000 ms after ad_load is the cutoff. A load within it cancels the pending navigation
            // and calls interstitialAd.show(). A later load leaves navigation to navigateRunnable.
            if (AppUtils.getElapsedSince(activity, "ad_load") >= 6000) {

            } else {
                activity.handler.removeCallbacks(activity.navigateRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // show() sits outside the try block, so it still runs when removing the callback throws.
        if (AppUtils.getElapsedSince(activity, "ad_load") < 6000) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        try {
            AppUtils.logDebug("Ads Failed To Load");


        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onAdClosed() {

        AppUtils.logDebug("Ads closed, starting app");

        try {
            // Removing navigateRunnable first keeps it from starting the home screen a second time
            // after goToHome.
            activity.handler.removeCallbacks(activity.navigateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.goToHome();
    }

}
