// Stand-in for Google Play services ads (not served here): each load answers, on the main thread,
// the listener the app registered with a numbered placeholder native ad. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdLoader {
    private static int served;

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The counter is shared by every loader, so successive placeholder ads are
                // numbered 1, 2, 3 and so on across the whole run, instead of being served
                // creatives.
                int n = ++served;
                // An app-install listener always takes priority here, so a loader registered for
                // both formats never gets a template ad, whereas the library's server may return
                // either format.
                if (builder.appInstallListener != null) {
                    builder.appInstallListener.onAppInstallAdLoaded(new PlaceholderAppInstallAd(n));
                } else if (builder.templateListener != null) {
                    builder.templateListener.onCustomTemplateAdLoaded(new PlaceholderTemplateAd(n, builder.clickListener));
                } else if (builder.adListener != null) {
                    // 3 is the library's "no fill" code.
                    builder.adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public static final class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener templateListener;
        private NativeCustomTemplateAd.OnCustomClickListener clickListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored, since nothing is requested from a server.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forCustomTemplateAd(String templateId, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener listener,
                NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            this.templateListener = listener;
            this.clickListener = clickListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped and have no effect on the placeholders.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class PlaceholderImage extends NativeAd.Image {
        private final int color;

        PlaceholderImage(int color) {
            this.color = color;
        }

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }

    private static final class PlaceholderAppInstallAd extends NativeAppInstallAd {
        private final int n;

        PlaceholderAppInstallAd(int n) {
            this.n = n;
        }

        @Override
        public CharSequence getHeadline() {
            return "Ad " + n;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new PlaceholderImage(Color.LTGRAY));
        }

        @Override
        public CharSequence getBody() {
            return "Placeholder ad " + n;
        }

        @Override
        public NativeAd.Image getIcon() {
            return new PlaceholderImage(Color.rgb(255, 193, 7));
        }

        @Override
        public CharSequence getCallToAction() {
            return "Install";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }
    }

    private static final class PlaceholderTemplateAd implements NativeCustomTemplateAd {
        private final Map<String, String> texts = new HashMap<String, String>();
        private final NativeCustomTemplateAd.OnCustomClickListener clickListener;

        PlaceholderTemplateAd(int n, NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            this.clickListener = clickListener;
            texts.put("AppID", "com.example.ad" + n);
            texts.put("Headline", "Ad " + n);
            texts.put("Body", "Placeholder ad " + n);
            texts.put("Calltoaction", "Install");
            texts.put("Color", "FF6F00");
        }

        @Override
        public CharSequence getText(String assetName) {
            return texts.get(assetName);
        }

        @Override
        public NativeAd.Image getImage(String assetName) {
            if ("Image".equals(assetName)) return new PlaceholderImage(Color.LTGRAY);
            return "Appicon".equals(assetName) ? new PlaceholderImage(Color.rgb(255, 193, 7)) : null;
        }

        @Override
        public void performClick(String assetName) {
            if (clickListener != null) clickListener.onCustomClick(this, assetName);
        }

        /**
         * Does nothing, whereas the library reports the impression.
         */
        @Override
        public void recordImpression() {
        }
    }
}
