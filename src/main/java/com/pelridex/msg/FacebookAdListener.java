package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class FacebookAdListener implements com.facebook.ads.i {

    final HomeActivity activity;

    FacebookAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // Load and error both record 2 in lastBannerType, so banner_type 3 loads AdMob next either
        // way.
        AppUtils.setIntPref(PrefKeys.lastBannerType,2);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
        AppUtils.log("FB AD ERROR",adError.a());
        AppUtils.setIntPref(PrefKeys.lastBannerType,2);
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }
}
