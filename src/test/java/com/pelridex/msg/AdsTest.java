/*
 * Robolectric tests that run the splash-to-home flow with ad preferences set beforehand, using the
 * App and Steps helpers. laterRun does a first launch, sets the named timer preferences to 0 so
 * those timers count as due, then starts a second splash and follows it to home. The tests check
 * which banner class fills adPanel for each bannerType, and that a lost network holds the banner
 * until it returns. They also check that the native ad caches rotate and wrap by their stored
 * index, and when maybeShowFullAd shows an interstitial and resets clickCount.
 */
package com.pelridex.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** Banners, interstitials and native ads through the stand-ins; the rotation and click rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The first run, then a later run with the given ad timers due. */
    private static HomeActivity laterRun(String... timers) throws Exception {
        // App.launch performs the first start, so the splash built below counts as a later run.
        App.launch();
        for (String timer : timers) {
            // A stored time of 0 lies in the past, which is how each named timer is made due for
            // this run.
            AppUtils.setLongPref(AppUtils.context, timer, 0);
        }
        // follow moves from the splash to the activity it opens, and the cast requires that
        // activity to be HomeActivity.
        return (HomeActivity) App.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void bannerByTypeAndNativeAdsCachedAndShownInRows() throws Exception {
        // Preferences are written before any activity exists, so AppUtils is given the application
        // context first.
        AppUtils.context = RuntimeEnvironment.getApplication();
        AppUtils.setIntPref(PrefKeys.showBannerAds, 1);
        AppUtils.setIntPref(PrefKeys.showNativeAds, 1);
        AppUtils.setIntPref(PrefKeys.showAppsAds, 1);
        AppUtils.setIntPref(PrefKeys.admobNativeType, 2);
        HomeActivity home = laterRun(PrefKeys.showBanners, PrefKeys.showNatives);

        LinearLayout panel = (LinearLayout) home.findViewById(R.id.adPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Before bannerType is changed, the panel's first child is an AdMob AdView.
        assertTrue(panel.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        AppUtils.setIntPref(PrefKeys.bannerType, 2);
        home.runRefresh();
        App.settle();
        // After bannerType is set to 2 and the screen is refreshed, the panel holds a Facebook
        // AdView instead.
        assertTrue(panel.getChildAt(0) instanceof com.facebook.ads.AdView);
        // without a network the refresh waits, and loads the banner once there is one again
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved here so it can be restored further down.
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);
        // The panel is emptied first, so the zero child count below shows that nothing loaded
        // while offline.
        panel.removeAllViews();
        home.runRefresh();
        App.settle();
        assertEquals(0, panel.getChildCount());
        connectivity.setActiveNetworkInfo(network);
        // Only the network is restored and runRefresh is not called again, so the banner that
        // appears must come from the network returning.
        App.settle();
        assertTrue(panel.getChildAt(0) instanceof com.facebook.ads.AdView);

        // With the native timer due, five AdMob native ads are cached, and the other two caches
        // are not empty.
        assertEquals(5, home.admobNativeAds.size());
        assertFalse(home.facebookAds.isEmpty());
        assertFalse(home.googleAds.isEmpty());
        RecyclerView list = Steps.openFirstCategory(home);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // Row 1 of the first category has type 7. Its ad panel must be visible, with a headline
        // starting with "Ad ".
        assertEquals(7, ((MsgModel) adapter.items.get(1)).type);
        View row = Steps.row(list, 1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ad_panel).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.appinstall_headline)).getText().toString().startsWith("Ad "));

        // an app-install ad with no star rating shows too, with its bar hidden
        final NativeAppInstallAd rated = home.getNextAdmobNativeAd();
        // Only the unrated ad remains in the cache, so the next type 7 row has to use it.
        home.admobNativeAds.clear();
        home.admobNativeAds.put("unrated", new NativeAppInstallAd() {
            public CharSequence getHeadline() { return rated.getHeadline(); }
            public List<NativeAd.Image> getImages() { return rated.getImages(); }
            public CharSequence getBody() { return rated.getBody(); }
            public NativeAd.Image getIcon() { return rated.getIcon(); }
            public CharSequence getCallToAction() { return rated.getCallToAction(); }
            // The null star rating is the case under test.
            public Double getStarRating() { return null; }
        });
        int next = 2;
        // This scans from row 2 for the next type 7 row and throws IndexOutOfBoundsException if
        // there is none.
        while (((MsgModel) adapter.items.get(next)).type != 7) {
            next++;
        }
        row = Steps.row(list, next).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ad_panel).getVisibility());
        // INVISIBLE, unlike GONE, keeps the space of the stars in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.appinstall_stars).getVisibility());
    }

    @Test
    public void interstitialAtStartAndAfterTheSetClicks() throws Exception {
        App.launch();
        // Two clicks are needed before a full-screen ad can show.
        AppUtils.setIntPref("clicks_to_show_full_ads", 2);
        // Both interstitial timers are made due: the start one and the click one.
        AppUtils.setLongPref(AppUtils.context, PrefKeys.showStartAds, 0);
        AppUtils.setLongPref(AppUtils.context, PrefKeys.showClickAds, 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = (HomeActivity) App.follow(splash);
        // the start ad was shown, and home prepared the next one
        assertFalse(splash.interstitialAd.isLoaded());
        assertTrue(home.interstitialAd.isLoaded());

        Steps.openFirstCategory(home);
        home.onBackPressed();
        App.settle();
        // Opening a category and then pressing back brings clickCount to 2, the same as
        // clicks_to_show_full_ads.
        assertEquals(2, home.clickCount);
        // the ad opens instead of the list and resets the count
        assertNull(Steps.tapFirstCategory(home));
        assertEquals(0, home.clickCount);
    }

    @Test
    public void nativeAdRotationWrapsPerNetwork() throws Exception {
        AppUtils.context = RuntimeEnvironment.getApplication();
        AppUtils.setIntPref(PrefKeys.showNativeAds, 1);
        AppUtils.setIntPref(PrefKeys.showAppsAds, 1);
        HomeActivity home = laterRun(PrefKeys.showNatives);
        // Each network has its own index preference and its own getter.
        checkRotation(home.admobNativeAds.size(), "admob_native_ads_index", home::getNextAdmobNativeAd);
        checkRotation(home.facebookAds.size(), "fb_ads_index", home::getNextFacebookAd);
        checkRotation(home.googleAds.size(), "google_ads_index", home::getNextGoogleAd);
        home.admobNativeAds.clear();
        // An empty cache yields null rather than throwing.
        assertNull(home.getNextAdmobNativeAd());
    }

    private static void checkRotation(int size, String key, Callable<Object> next) throws Exception {
        // At least two ads are needed for the rotation to show anything.
        assertTrue(size > 1);
        // a stored index past the end wraps to the first ad
        AppUtils.setIntPref(key, size + 3);
        Object first = next.call();
        Set<Object> seen = new HashSet<Object>(Collections.singleton(first));
        for (int i = 1; i < size; i++) {
            seen.add(next.call());
        }
        // Calling size times gave size distinct ads, so every ad came up once before any repeated.
        assertEquals(size, seen.size());
        // The call after a full cycle returns the first ad again.
        assertEquals(first, next.call());
    }

    @Test
    public void fullAdAtClickNeedsTheTimerTheSwitchTheCountAndAnAd() throws Exception {
        HomeActivity home = laterRun(PrefKeys.showStartAds);
        // With only the start timer due, clickCount begins at 4. A call without the click timer
        // due shows nothing and leaves the count unchanged.
        assertEquals(4, home.clickCount);
        assertFalse(home.maybeShowFullAd());
        assertEquals(4, home.clickCount);

        AppUtils.setLongPref(home, PrefKeys.showClickAds, 0);
        // With the click timer due but showAdAtClick set to 0, there is still no ad and the count
        // does not change.
        AppUtils.setIntPref(PrefKeys.showAdAtClick, 0);
        assertFalse(home.maybeShowFullAd());
        assertEquals(4, home.clickCount);

        // Once showAdAtClick is 1, the call counts the click, moving from 4 to 5, yet still
        // returns false.
        AppUtils.setIntPref(PrefKeys.showAdAtClick, 1);
        assertFalse(home.maybeShowFullAd());
        assertEquals(5, home.clickCount);
        com.google.android.gms.ads.InterstitialAd ad = home.interstitialAd;
        home.interstitialAd = null;
        // Without an interstitial the call returns false.
        assertFalse(home.maybeShowFullAd());
        home.interstitialAd = ad;
        // Putting the interstitial back lets the call show it.
        assertTrue(home.maybeShowFullAd());
        // A second call straight after the show returns false, so one show does not allow an
        // immediate second one.
        assertFalse(home.maybeShowFullAd());
    }
}
