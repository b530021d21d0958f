/*
 * Runs a connectivity check for HomeActivity. With no network, it reschedules activity.refreshTask
 * on activity.handler after activity.refreshDelay. With a network, it loads a banner chosen by the
 * banner_type preference and then calls activity.stopRefresh().
 */
package com.pelridex.msg;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class ConnectionCheckRunnable implements Runnable {

    final HomeActivity activity;

    ConnectionCheckRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AppUtils.logDebug("check connection");
        if(!AppUtils.isNetworkAvailable()) {

            // Removing before posting leaves exactly one pending refreshTask instead of stacking
            // repeats.
            activity.handler.removeCallbacks(activity.refreshTask);
            activity.handler.postDelayed(activity.refreshTask, activity.refreshDelay);
        }
        else {

            // banner_type defaults to 1, the AdMob banner. A stored value other than 1, 2 or 3
            // matches no case and loads no banner, but stopRefresh still runs.
            switch(AppUtils.getIntPref("banner_type",1))
            {
                case 1:
                    activity.loadAdmobBanner();
                    break;
                case 2:
                    activity.loadFacebookBanner();
                    break;
                case 3:
                    // alternate with the banner type that loaded last
                    if(AppUtils.getIntPref(PrefKeys.lastBannerType,1) == 1) activity.loadFacebookBanner();
                    if(AppUtils.getIntPref(PrefKeys.lastBannerType,1) == 2) activity.loadAdmobBanner();
                    break;
            }

            activity.stopRefresh();
        }
    }
}
