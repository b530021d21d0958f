// Stand-in for Google Play services ads (not served here): native ad options (none are kept).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
