/*
 * Startup screen that either opens the home screen after a delay or first runs first-time setup.
 * onCreate prepares the view, the shared AppUtils state and an optional startup interstitial, and
 * clears notifications and the launcher badge. It then checks the stored categories: if any exist
 * it calls scheduleNavigation, and if none exist it starts TopTenSetupTask, which later calls
 * scheduleNavigation or finishes the activity. scheduleNavigation posts the one NavigateTask on
 * the main-thread handler, and its run ends in goToHome, which finishes the splash.
 */
package com.pelridex.msg;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.Flags;
import com.pelridex.msg.util.PrefKeys;

import java.util.List;

import bolts.AppLinks;

public class SplashActivity extends Activity {

    Context context = null;
    ProgressBar progressBar = null;
    InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects it
        // once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_splash);

        progressBar = (ProgressBar) findViewById(R.id.progressBar111);

        try {
            View imgView = findViewById(R.id.imageView1);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_long);
            imgView.setAnimation(animation);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        context = this;

        // Points AppUtils' shared context and app at this activity ahead of the AppUtils calls
        // below.
        AppUtils.context = this;
        AppUtils.app = (UILApplication) getApplication();

        logScreenDensity();
        FacebookSdk.sdkInitialize(this);
        // When Flags.debug is set, the show-timers are reset to 0 and the ad, rating and version
        // prefs are set to fixed values, so each launch starts from the same state.
        if (Flags.debug) {
            AppUtils.setFutureTime(context, PrefKeys.showNatives, 0);
            AppUtils.setFutureTime(context, PrefKeys.showBanners, 0);
            AppUtils.setFutureTime(context, PrefKeys.showRate, 0);
            AppUtils.setFutureTime(context, PrefKeys.showRecommend, 0);
            AppUtils.setFutureTime(context, PrefKeys.showStartAds, 0);
            AppUtils.setFutureTime(context, PrefKeys.showClickAds, 0);
            AppUtils.setFutureTime(context, PrefKeys.showInvite, 0);
            AppUtils.setBooleanPref(this, PrefKeys.isRecommended, false);
            AppUtils.setIntPref(PrefKeys.showNativeAds, 1);
            AppUtils.setIntPref("native_ads_count", 10);
            AppUtils.setBooleanPref(PrefKeys.isRated, false);
            AppUtils.setIntPref("curr_app_ver", 12);
            AppUtils.setFutureTime(context, PrefKeys.checkUpdate, 0);
            AppUtils.setStringPref("startup_header_img", "");
            AppUtils.setIntPref(PrefKeys.bannerType, 3);
            AppUtils.setIntPref(PrefKeys.nativeType, 1);

            AppUtils.setIntPref(PrefKeys.showBannerAds, 1);
            AppUtils.setIntPref(PrefKeys.admobNativeType, 2);
            AppUtils.setStringPref("admob_native", "ca-app-pub-3940256099942544/2247696110");
            AppUtils.setBooleanPref("top10_updated", true);
        }


        // Must run before the category check below, which reads interstitialAd to pick the
        // navigation delay.
        showInterstitialAd();


        //-------------remove notifications-----------//
        try {
            setBadgeCount(context, 0);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Cancels this app's notifications with ids 0, 1 and 2.
            notificationManager.cancel(0);
            notificationManager.cancel(1);
            notificationManager.cancel(2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Without stored data the first-run setup has to run before going on
            if (!MessageDao.getAllCategories(context).isEmpty()) {
                // With no interstitial the home screen opens after 500 ms; when one was created
                // the wait is 6000 ms.
                if (interstitialAd == null) {
                    scheduleNavigation(500);
                } else {
                    scheduleNavigation(6000);
                }

            } else {
                try {
                    startSetupTask();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startSetupTask() {
        new TopTenSetupTask(this).execute(new String[]{"", ""});
    }

    /**
     * When false, goToHome finishes the splash without starting HomeActivity.
     */
    private boolean autoNavigate = true;

    View.OnTouchListener touchListener = new SplashTouchListener(this);


    /**
     * Created on the main thread with the no-argument constructor, so it posts to the main looper
     * and navigateRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Because one shared Runnable is used, removeCallbacks in scheduleNavigation and onDestroy can
     * cancel whatever navigation is pending.
     */
    Runnable navigateRunnable = new NavigateTask(this);

    // Restarts the delayed switch to the home screen
    void scheduleNavigation(int delay) {
        // Clearing first keeps at most one navigation pending, so a later call restarts the timer:
        // scheduleNavigation(6000) followed by scheduleNavigation(500) opens home 500 ms after the
        // second call.
        handler.removeCallbacks(navigateRunnable);
        // A splash already left, e.g. by Back during setup, opens no home screen.
        if (isDestroyed()) return;
        handler.postDelayed(navigateRunnable, delay);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends opens no home screen afterwards.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }


    /**
     * Creates and loads the startup interstitial only when the network is up, stored categories
     * exist, the showStartAds time has expired and the showAdAtStartUp pref (default 1) equals 1.
     * Otherwise interstitialAd stays null.
     */
    private void showInterstitialAd() {

        if (!AppUtils.isNetworkAvailable()) return;

        // On first run setup happens instead, so no ad is requested.
        if (MessageDao.getAllCategories(context).isEmpty()) return;


        if (AppUtils.isExpired(PrefKeys.showStartAds)) {
            if (AppUtils.getIntPref(PrefKeys.showAdAtStartUp, 1) == 1) {
                interstitialAd = new InterstitialAd(this);
                // The ad unit id comes from the admob_full pref and falls back to the string
                // resource.
                String adUnitId = AppUtils.getStringPref("admob_full",
                        getString(R.string.admob_full));
                interstitialAd.setAdUnitId(adUnitId);
                interstitialAd.setAdListener(new SplashAdListener(this));
                loadInterstitialAd();
            }
        }
    }

    /**
     * Requires interstitialAd to be set; if it is null the call throws inside the try and the
     * error is only logged. No new request is made while an ad is already loaded.
     */
    public void loadInterstitialAd() {
        try {
            if (!interstitialAd.isLoaded()) {
                // The request marks the emulator and each listed device id as a test device.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("68A4AAEB82994C047ECA6B80BC32E5DA")
                        .addTestDevice("ACFC9CEDEE5D817385BAD6D23D0466A8")
                        .addTestDevice("30406DD83336359B475B26A288AAE1B5")
                        .addTestDevice("BF167314415E0A285CBBDC6BA8572AA0")
                        .addTestDevice("61FA4F2BD6CDD2C6BB3ACBB25E46D239")
                        .addTestDevice("B0FC9E74B7AF266B63E7EE12CCB3B987")
                        .addTestDevice("77C681647929CB6D14F1934A71E591DE")
                        .addTestDevice("BC07EBF4C7B36A75DBD99E1D2332DD8B")
                        .addTestDevice("AC98A003130CB861F6E10946A7CFB719")
                        .addTestDevice("0548AE2B3F18FCCC5A38835413D6FDDB")
                        .addTestDevice("71F3A762E6BBF0770000B8D1F7F9BE82")
                        .addTestDevice("7EFF4BF652C402C3028774125FE11314")
                        .addTestDevice("88E5B99FBF8531CB286D229D48FAFE2B")
                        .addTestDevice("2A4A9805B625520B6AECE0E9B829E26E")
                        .addTestDevice("121D45F0BE7ADC0C476BED24C45F5272")
                        .addTestDevice("49FBCD9DF695470455169D2AD5345F8D")
                        .addTestDevice("AFB10F9737BEFC3A8816FACD7C62A398")
                        .addTestDevice("D2C5E8A078A0EF598E02F7FB4FC74EA3")
                        .addTestDevice("74C34248E3AD31EB04D8A5E0E95246A1")
                        .addTestDevice("159F87325758AB00BF5F56B330502117")
                        .addTestDevice("88E0EF6B3C97D997F9317738B88B1532")
                        .addTestDevice("8ADE68F66D0F6E1ED1C4CDA9171BE22E")
                        .addTestDevice("BCAD1D51EC813E997DCC60DA4EC63E37")
                        .addTestDevice("F9953080803677658C744C6AE194B2C1")
                        .build();
                // Records the load start time under ad_load just before the request goes out.
                AppUtils.setTimeNow(this, "ad_load");
                interstitialAd.loadAd(adRequest);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs densityDpi and, for the six standard buckets, the bucket name. For example, 480 logs
     * DENSITY_XXHIGH, while a value between buckets such as 420 logs only the number.
     */
    private void logScreenDensity() {
        try {

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            Configuration configuration = this.getResources().getConfiguration();
            AppUtils.logDebug("densityDpi " + Integer.toString(this.getResources().getDisplayMetrics().densityDpi));

            switch (this.getResources().getDisplayMetrics().densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    AppUtils.logDebug("DENSITY_LOW");
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    AppUtils.logDebug("DENSITY_MEDIUM");
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    AppUtils.logDebug("DENSITY_HIGH");
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    AppUtils.logDebug("DENSITY_XHIGH");
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    AppUtils.logDebug("DENSITY_XXHIGH");
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    AppUtils.logDebug("DENSITY_XXXHIGH");
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts HomeActivity with NEW_TASK and CLEAR_TOP and forwards the id query parameter of an
     * inbound app link. After that the splash always finishes and the START screen is tracked,
     * whether or not HomeActivity was started.
     */
    final void goToHome() {
        if (autoNavigate) {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri uri = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
            if (uri != null) {
                // For a target URL ending in ?id=42 the id extra is 42; a link without an id puts
                // a null extra.
                homeIntent.putExtra("id", uri.getQueryParameter("id"));
            }
            startActivity(homeIntent);
        }
        // Finishing here keeps Back from returning to the splash.
        finish();

        try {
            AppUtils.trackScreen("START");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the class name of the first launcher activity whose package equals this app's
     * package, ignoring case. Returns null when nothing matches or the query throws.
     */
    public String findLauncherActivityName(Context context) {
        String launcherActivity = null;
        try {
            PackageManager packageManager = context.getPackageManager();

            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> launchables = packageManager.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo app : launchables) {
                if (app.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    launcherActivity = app.activityInfo.name;
                    break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return launcherActivity;
    }

    /**
     * Broadcasts the badge count, with this package and its launcher class, to any receiver of
     * BADGE_COUNT_UPDATE. When no launcher activity is found, nothing is sent.
     */
    public void setBadgeCount(Context context, int count) {
        try {
            String launcherClassName = findLauncherActivityName(context);
            if (launcherClassName == null)
                return;

            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
