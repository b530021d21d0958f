/*
 * Application that, on start, initialises the Facebook SDK and Google Analytics. It keeps the
 * analytics instance and a default tracker built from R.xml.app_tracker in static fields, and
 * points AppUtils' shared context and app at itself.
 */
package com.pelridex.msg;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pelridex.msg.util.AppUtils;

import java.util.HashMap;

public class UILApplication extends Application {

    public static GoogleAnalytics analytics;
    public static Tracker defaultTracker;
    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
    Context appContext;

    /**
     * Builds a new tracker from R.xml.app_tracker on every call, whatever trackerType is.
     */
    synchronized public Tracker getTracker(TrackerType trackerType) {

        return GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FacebookSdk.sdkInitialize(getApplicationContext());
        appContext = this;
        analytics = GoogleAnalytics.getInstance(this);
        defaultTracker = analytics.newTracker(R.xml.app_tracker);

        AppUtils.context = appContext;
        AppUtils.app = this;
    }
}
