// Stand-in for Facebook Audience Network (not served here): a banner whose load shows a solid
// placeholder with the word "Ad" and answers the listener on the main thread. Nothing is fetched.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView view = new TextView(getContext());
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(59, 89, 152));
                float dp = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(adSize.getHeight() * dp)));
                if (adListener != null) adListener.onAdLoaded(AdView.this);
            }
        });
    }
}
