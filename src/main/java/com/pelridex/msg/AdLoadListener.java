package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

/**
 * a() clears AdLoadTries, b() zeroes clickCount, and c() requests a new interstitial. a(int) only
 * logs, so failures never change the counter.
 */
class AdLoadListener extends com.google.android.gms.ads.a_2 {

    final HomeActivity activity;


    AdLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        AppUtils.setIntPref("AdLoadTries",0);
    }

    @Override
    public void a(int i)
    {
        try {
            AppUtils.logDebug("onAdFailedToLoad", i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b()
    {
        try {
            activity.clickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c()
    {
        activity.loadInterstitialRequest();
    }
}
