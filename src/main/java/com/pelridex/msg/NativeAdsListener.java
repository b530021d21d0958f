package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;

class NativeAdsListener implements com.google.android.gms.ads.formats.m {

    final HomeActivity activity;

    NativeAdsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.k ad) {
        try {
            String id = (String)ad.a("AppID");
            AppUtils.log("AppID",id);
            // A throw anywhere in this block is printed, and the ad is then not cached.
            ad.a();

            String color = (String)ad.a("Color");
            AppUtils.log("ADS Colors",color);

            // The ad is cached under its AppID asset.
            activity.cacheAdForPackage((String)ad.a("AppID"),ad);


            AppUtils.logDebug("Google ADS", activity.googleAds.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
