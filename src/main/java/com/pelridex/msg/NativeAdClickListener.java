package com.pelridex.msg;

import android.content.Intent;
import android.net.Uri;

class NativeAdClickListener implements com.google.android.gms.ads.formats.NativeCustomTemplateAd.OnCustomClickListener
{
    final HomeActivity activity;

    NativeAdClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomClick(com.google.android.gms.ads.formats.NativeCustomTemplateAd ad,String str) {
        // Use the ad object to get asset values.
        String AppID = (String)ad.getText("AppID");
        // Null or empty AppID does nothing.
        if (AppID != null && !AppID.isEmpty())
        {
            Intent i = activity.getPackageManager().getLaunchIntentForPackage(AppID);
            if(i==null)
            {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+AppID));
            }

            // Without an app store to take the market link, nothing opens.
            try {
                activity.startActivity(i);
            } catch (android.content.ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }


    }
}
