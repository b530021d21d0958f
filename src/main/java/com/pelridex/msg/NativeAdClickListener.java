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
    public void onCustomClick(com.google.android.gms.ads.formats.NativeCustomTemplateAd ad,String assetName) {
        // Use the ad object to get asset values.
        String appId = (String)ad.getText("AppID");
        // Null or empty appId does nothing.
        if (appId != null && !appId.isEmpty())
        {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(appId);
            if(intent==null)
            {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appId));
            }

            // Without an app store to take the market link, nothing opens.
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }


    }
}
