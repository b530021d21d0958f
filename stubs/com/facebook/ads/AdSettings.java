// Stand-in for Facebook Audience Network (not served here): test devices mean nothing without the network.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
