// Stand-in for Google Analytics (not served here): keeps the screen name and every hit it is sent,
// and logs them. Both are public so a test can read what was sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
    public String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) hit.put("&cd", screenName);
        sentHits.add(hit);
        Log.d("Tracker", "hit " + hit);
    }
}
