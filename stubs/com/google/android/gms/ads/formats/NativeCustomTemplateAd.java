// Stand-in for Google Play services ads (not served here): a custom-template native ad's assets.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
