package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

class AdErrorListener extends com.google.android.gms.ads.a_2 {

    final HomeActivity activity;

    AdErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * a(int) only logs the code it receives and changes nothing else.
     */
    @Override
    public void a(int i ) {
        AppUtils.logDebug("ADS ERROR", i);
    }

}
