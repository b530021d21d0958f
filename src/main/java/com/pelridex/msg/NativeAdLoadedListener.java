/*
 * Collects loaded AdMob app-install native ads into activity.admobNativeAds and keeps requesting
 * more, 1.5 s apart, until the map holds five entries.
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final HomeActivity activity;

    NativeAdLoadedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {

        // A success clears the failure count that NativeAdFailListener uses for its retry cap.
        AppUtils.setIntPref(PrefKeys.admobNativeTries,0);

        // Ads are keyed by appInstallAd.getHeadline(). A repeated key keeps the first ad.
        if(!activity.admobNativeAds.containsKey(appInstallAd.getHeadline())) activity.admobNativeAds.put((String)appInstallAd.getHeadline(),appInstallAd);

        try {
            AppUtils.logDebug("admob_native_ads", activity.admobNativeAds.size());

            // A size of 4 after adding schedules one more load, and reaching 5 stops the chain. A
            // duplicate headline leaves the size unchanged and still schedules a retry.
            if(activity.admobNativeAds.size()<5) activity.appBar.postDelayed(new NativeAdLoadRetryRunnable(this),1500);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
