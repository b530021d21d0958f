// Stand-in for Facebook Audience Network (not served here): a native ad's text assets.
package com.facebook.ads;

public class NativeAd implements Ad {
    private final String title;
    private final String body;
    private final String callToAction;

    NativeAd(String title, String body, String callToAction) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }
}
