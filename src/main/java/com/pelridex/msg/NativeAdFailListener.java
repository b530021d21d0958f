/*
 * Handles AdMob native ad load failures for HomeActivity. It logs a name for error codes 0 to 3
 * and counts failures in the admobNativeTries preference. While fewer than five failures have
 * built up, it schedules another activity.loadAdmobNative() through NativeAdFailRetryRunnable.
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class NativeAdFailListener extends com.google.android.gms.ads.AdListener {

    final HomeActivity activity;



    NativeAdFailListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        switch (errorCode)
        {
            case 0:
                AppUtils.logDebug("Admob Native Ads ERROR","ERROR_CODE_INTERNAL_ERROR");
                break;

            case 1:
                AppUtils.logDebug("Admob Native Ads ERROR","ERROR_CODE_INVALID_REQUEST");
                break;

            case 2:
                AppUtils.logDebug("Admob Native Ads ERROR","ERROR_CODE_NETWORK_ERROR");
                break;

            case 3:
                AppUtils.logDebug("Admob Native Ads ERROR","ERROR_CODE_NO_FILL");
                break;

            // Other codes are not logged, but they still count toward the retry limit.
            default:
                break;


        }
        int tries = AppUtils.getIntPref(PrefKeys.admobNativeTries,0);
        tries++;
        AppUtils.setIntPref(PrefKeys.admobNativeTries,tries);
        // The retry is posted on appBar 1.5 s later. Counts 1 to 4 retry and the fifth failure
        // stops. NativeAdLoadedListener resets the count to 0 on success.
        if(tries<5)
        {
            activity.appBar.postDelayed(new NativeAdFailRetryRunnable(this),1500);
        }
    }
}
