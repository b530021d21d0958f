// Stand-in for Google Play services ads (not served here): a request that only keeps its test devices.
package com.google.android.gms.ads.doubleclick;

import java.util.HashSet;
import java.util.Set;

public final class PublisherAdRequest {
    final Set<String> testDevices;

    PublisherAdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(testDevices);
        }
    }
}
