package com.pelridex.msg;

import com.facebook.ads.an;
import com.pelridex.msg.util.AppUtils;

class FacebookAllAdsListener implements an {

    final HomeActivity activity;


    FacebookAllAdsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

        // Calls nativeAd.c() as many times as nativeAd.b() reports. Null results are skipped, and
        // a repeated l() key keeps the earlier ad.
        for(int i = 0;i<activity.nativeAd.b();i++)
        {
            com.facebook.ads.u nAd = activity.nativeAd.c();
            if(nAd!=null && !activity.facebookAds.containsKey(nAd.l())) activity.facebookAds.put(nAd.l(),nAd);
        }

        AppUtils.logDebug("FB All",activity.nativeAd.b());

    }

    @Override
    public void a(com.facebook.ads.h adError) {
        AppUtils.log("FB Error",adError.a());
    }
}
