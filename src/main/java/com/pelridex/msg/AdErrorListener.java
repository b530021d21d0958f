package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

class AdErrorListener extends com.google.android.gms.ads.AdListener {

    final HomeActivity activity;

    AdErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * onAdFailedToLoad(int) only logs the code it receives and changes nothing else.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.logDebug("ADS ERROR", errorCode);
    }

}
