package com.pelridex.msg;

import android.view.View;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

/**
 * Banner load and failure both record 1 in lastBannerType, so banner_type 3 picks the Facebook
 * banner next.
 */
class BannerAdListener extends com.google.android.gms.ads.a_2 {

    final HomeActivity activity;

    BannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The ad panel is made visible on a successful load.
        activity.adPanel.setVisibility(View.VISIBLE);
        AppUtils.setIntPref(PrefKeys.lastBannerType,1);
    }

    @Override
    public void a(int i) {

        //if error switch to facebook banner always
        AppUtils.setIntPref(PrefKeys.lastBannerType,1);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
