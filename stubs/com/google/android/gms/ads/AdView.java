// Stand-in for Google Play services ads (not served here): a banner whose load shows a solid
// placeholder with the word "Ad" and answers the listener on the main thread. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A missing size or unit ID fails through the listener here, unlike the Google
                // Mobile Ads AdView, which throws IllegalStateException from loadAd.
                if (adSize == null || adUnitId == null) {
                    // 1 is the library's "invalid request" code.
                    if (adListener != null) adListener.onAdFailedToLoad(1);
                    return;
                }
                removeAllViews();
                addView(placeholder(getContext(), adSize));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    static TextView placeholder(Context context, AdSize size) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        int w = size.getWidth() < 0 ? LayoutParams.MATCH_PARENT : Math.round(size.getWidth() * dp);
        int h = Math.round((size.getHeight() < 0 ? 50 : size.getHeight()) * dp);
        view.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
        return view;
    }

    /**
     * Empty in this stub, unlike the library's AdView, whose pause and resume stop and restart ad
     * refreshing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
