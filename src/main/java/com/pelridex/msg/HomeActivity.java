/*
 * Runs the app's main screen. onCreate wires a collapsing toolbar, a navigation drawer and a
 * fragment container; onResume and onBackPressed then switch the home tabs and the drawer
 * indicator on or off depending on the fragment back stack. Around that, it requests banner,
 * interstitial and native ads from Google Mobile Ads and the Facebook ads SDK, gated by AppUtils
 * preference flags and expiry checks. The getNext methods hand out native ads in rotation, using
 * indexes kept in preferences. AppUtils.context is set in onCreate and onResume so that AppUtils
 * helpers act on this activity, and menu actions open fragments, settings, an invitation flow, a
 * contact dialog and a feedback email.
 */
package com.pelridex.msg;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdsManager;
import com.github.johnpersano.supertoasts.util.Style;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.pelridex.msg.fragment.CatsFragment;
import com.pelridex.msg.fragment.HomeFragment;
import com.pelridex.msg.fragment.MessageEditFragment;
import com.pelridex.msg.fragment.PostFragment;
import com.pelridex.msg.fragment.ResultCallback;
import com.pelridex.msg.fragment.ShareFragment;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;
import com.pelridex.msg.util.ThemeManager;

import java.util.ArrayList;
import java.util.Hashtable;

public class HomeActivity extends AppCompatActivity implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, ResultCallback {

	static final Uri promoUrl = Uri
			.parse("promo.example/Msg/Msg3.aspx?app=com.appstore.ms&id=15863&img=0");

	/**
	 * Container for banner views. loadAdmobBanner and loadFacebookBanner look it up again and
	 * replace its children, and it is hidden when banner ads are switched off.
	 */
	public LinearLayout adPanel;

	/**
	 * Holds the latest Facebook native ad request, which loadFacebookNative creates for up to five
	 * ads.
	 */
	public NativeAdsManager nativeAdsManager;

	AppBarLayout appBar;
	CollapsingToolbarLayout collapsingToolbar;

	private AdView adView;

	private com.google.android.gms.common.api.GoogleApiClient googleApiClient;

	Uri appUri = Uri.parse("android-app://com.appstore.msg/msg/love");

	/**
	 * Ad pools that getNextAdmobNativeAd, getNextFacebookAd and getNextGoogleAd read in rotation;
	 * googleAds is keyed by each ad's AppID text through cacheAdForPackage.
	 */
	public Hashtable admobNativeAds = new Hashtable();
	public Hashtable facebookAds = new Hashtable();
	public Hashtable googleAds = new Hashtable();

	String headerText = "";

	private DrawerLayout drawerLayout;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	/**
	 * Used by every open, close and shadow call on the drawer; onCreate sets it to START again
	 * before setupDrawer reads it.
	 */
	private int drawerGravity = Gravity.START;
	/**
	 * Main-thread handler; stopRefresh removes any runs of refreshTask that are queued on it.
	 */
	Handler handler = new Handler();

	/**
	 * Request code that sendInvitation passes and that onActivityResult matches.
	 */
	int invitationRequestCode = 10;

	com.google.android.gms.ads.InterstitialAd interstitialAd = null;
	/**
	 * 1000 * 10 = 10,000 milliseconds.
	 */
	int refreshDelay = 1000 * 10;

	Runnable refreshTask = new ConnectionCheckRunnable(HomeActivity.this);

	Toolbar toolbar;

	/**
	 * Click counter for maybeShowFullAd; it stays -1 until onCreate sets it from the
	 * clicks_to_show_full_ads preference.
	 */
	int clickCount = -1;

	private String subTitle;

	String title = "";

	ArrayList itemList = new ArrayList();

	/**
	 * Loads the to_top animation and starts it only when the view is INVISIBLE, so a VISIBLE or
	 * GONE view is left untouched. What happens when the animation ends is up to
	 * AnimationEndListener, which receives the view.
	 */
	void animateView(View view) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.to_top);
		anim.setAnimationListener(new AnimationEndListener(this, view));

		if (view.getVisibility() == View.INVISIBLE) {
			view.startAnimation(anim);
		}
	}

	/**
	 * Adds a custom template ad to googleAds only when its AppID is not already a key and the
	 * package manager has no launch intent for packageName, so ads for apps with a launchable
	 * activity on the device stay out. A duplicate AppID keeps the first ad. Any exception is
	 * logged and the ad is not cached.
	 */
	void cacheAdForPackage(String packageName, com.google.android.gms.ads.formats.NativeCustomTemplateAd googleAd) {
		try {
			if (!googleAds.containsKey(googleAd.getText("AppID"))) {
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage(packageName);

				if (launchIntent == null) {
					googleAds.put((String) googleAd.getText("AppID"), googleAd);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Compares the installed versionCode with the curr_app_ver preference, which defaults to the
	 * installed code so that a missing value never triggers. Example: installed 12 and stored 14
	 * opens UpgradeActivity, but only once the checkUpdate expiry has passed; a stored value of 12
	 * or lower does nothing. Lookup failures are logged.
	 */
	private void checkAppUpdate() {

		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);

			int installedVer = packageInfo.versionCode;
			int appVer = AppUtils.getIntPref(this, "curr_app_ver",
					installedVer);
			AppUtils.logDebug("App Ver", appVer);
			if (installedVer < appVer) {
				if (AppUtils.isExpired(PrefKeys.checkUpdate)) {
					Intent intent = new Intent(this, UpgradeActivity.class);
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Round-robin over admobNativeAds with a persisted index. An index at or past the size wraps
	 * to 0, the ad at that position in values() order is returned, and index+1 is stored. Example
	 * with 3 ads and stored 3: the index resets to 0, the first ad is returned and 1 is stored. An
	 * empty pool returns null and leaves the index at 0. The order follows Hashtable iteration,
	 * not insertion.
	 */
	public com.google.android.gms.ads.formats.NativeAppInstallAd getNextAdmobNativeAd() {
		com.google.android.gms.ads.formats.NativeAppInstallAd nativeAd = null;

		int index = AppUtils.getIntPref("admob_native_ads_index", 0);

		if (index >= admobNativeAds.size()) {
			index = 0;
			AppUtils.setIntPref("admob_native_ads_index", index);
		}

		if (admobNativeAds.size() > 0) {
			nativeAd = (com.google.android.gms.ads.formats.NativeAppInstallAd) admobNativeAds
					.values().toArray()[index];
			AppUtils.setIntPref("admob_native_ads_index", index + 1);
		}

		return nativeAd;
	}

	/**
	 * Same wrap-and-advance rotation as getNextAdmobNativeAd, over facebookAds with the
	 * fb_ads_index preference.
	 */
	public com.facebook.ads.NativeAd getNextFacebookAd() {
		com.facebook.ads.NativeAd nativeAd = null;

		// Calls incrementIntPref on fb_ads_order with the pool size as its second argument; the
		// selection below reads only fb_ads_index.
		AppUtils.incrementIntPref("fb_ads_order",
				this.facebookAds.size());

		int index = AppUtils.getIntPref("fb_ads_index", 0);

		if (index >= facebookAds.size()) {
			index = 0;
			AppUtils.setIntPref("fb_ads_index", index);
		}

		if (facebookAds.size() > 0) {
			AppUtils.logDebug("FB Index", index);
			nativeAd = (com.facebook.ads.NativeAd) facebookAds.values().toArray()[index];
			AppUtils.setIntPref("fb_ads_index", index + 1);
		}

		return nativeAd;
	}

	/**
	 * Same rotation over googleAds with google_ads_index. Because googleAds gains ads only through
	 * cacheAdForPackage, this returns null until that method has stored one.
	 */
	public com.google.android.gms.ads.formats.NativeCustomTemplateAd getNextGoogleAd() {
		com.google.android.gms.ads.formats.NativeCustomTemplateAd googleAd = null;
		int index = AppUtils.getIntPref("google_ads_index", 0);

		if (index >= googleAds.size()) {
			index = 0;
			AppUtils.setIntPref("google_ads_index", index);
		}

		if (googleAds.size() > 0) {
			googleAd = (com.google.android.gms.ads.formats.NativeCustomTemplateAd) googleAds.values().toArray()[index];
			AppUtils.setIntPref("google_ads_index", index + 1);
		}

		return googleAd;
	}

	/**
	 * Both getters look the view up on every call, so they return null before setContentView or
	 * when the layout lacks the id.
	 */
	public TabLayout getTabLayout() {
		return (TabLayout) findViewById(R.id.tabs);
	}

	public ViewPager getViewPager() {
		return (ViewPager) findViewById(R.id.viewpager);
	}

	/**
	 * Builds the AdMob banner only once: while adView is set, later calls just look up adPanel
	 * again. The request lists test devices, the size comes from admob_banner_size and the unit ID
	 * comes from admob_banner.
	 */
	final void loadAdmobBanner() {

		adPanel = (LinearLayout) findViewById(R.id.adPanel);

		if (adView == null) {
			this.adView = new AdView(this);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("68F094436005FA2888297D656CB3125E")
					.addTestDevice("AC3BFA4AFFDB1ADE87C4BE28B4233A50")
					.addTestDevice("3000CC292C3084FED4AC319C6653A56D")
					.addTestDevice("BFEF9ACA1F767FADD74AFB67924CE500")
					.addTestDevice("619C19E00813298CFFAB7FBD492139DC")
					.addTestDevice("2A82350DB8F0DD035288766A8DE5BC28")
					.addTestDevice("B0DD837A1B055F9FF5516847C0DE47B3")
					.addTestDevice("779516AAAE37919F804E92E022D11D40")
					.addTestDevice("BC3DFF8D123E0C98118B26B8264B3E56")
					.addTestDevice("AC31B5837D9658FDC8BE78981E3A99B9")
					.addTestDevice("0509934E92728BE916F9EE8BF4734460")
					.addTestDevice("71281F17709D01143DDB8D8AEE18845E")
					.addTestDevice("7E1F9E5F4366FB63CB48918D2AF89292")
					.addTestDevice("8853FD704D86A045809E2904EF401007")
					.addTestDevice("2A82350DB8F0DD035288766A8DE5BC28")
					.addTestDevice("124D6185174E309CFAD052BD00D23FEC")
					.addTestDevice("496DFE4C67CA12FEBCB475A1CE7182D8")
					.addTestDevice("AF758742BBDFBB5D8CC960FE376EEF58")
					.addTestDevice("D20684DB1F71750CE228752058867328")
					.addTestDevice("748A473384AA6F4FD0B0E30407929A44")
					.addTestDevice("1549AACB6584F68F8EE7F2264A9479FC")
					.addTestDevice("88561E549CAAC6FDC29096C0DAC69E56")
					.addTestDevice("8A4DFCAB45CF5444C401CAC0F3CFC4AA")
					.addTestDevice("BC371E5BD3ECDCF0A613E1BA3BC53143")
					.addTestDevice("F94622236669086E1735D27CEE7DA230").build();

			String bannerSize = AppUtils.getStringPref(this,
					"admob_banner_size", "1");

			// "1" (the default) picks SMART_BANNER, "2" picks BANNER and "3" picks
			// MEDIUM_RECTANGLE; any other value sets no size.
			if (bannerSize.equals("1")) {
				adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			}

			if (bannerSize.equals("2")) {
				adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			}

			if (bannerSize.equals("3")) {
				adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
			}

			String unitId = AppUtils.getStringPref(getApplicationContext(),
					"admob_banner", "YOUR_ADMOB_BANNER_UNIT_ID");

			adView.setAdUnitId(unitId);

			AppUtils.logDebug("UnitID", unitId);

			adView.loadAd(adRequest);

			// Clears the panel first so that a Facebook banner or an earlier view does not sit
			// beside this one.
			adPanel.removeAllViews();

			adPanel.addView(adView);

			adView.setAdListener(new BannerAdListener(this));
		}

	}

	/**
	 * Starts one app-install native ad load with the admob_native unit ID. NativeAdLoadedListener
	 * receives the loaded ad and NativeAdFailListener receives failures, and every call issues a
	 * new request.
	 */
	final void loadAdmobNative() {

		String unitId = AppUtils.getStringPref(getApplicationContext(),
				"admob_native", "ca-app-pub-3940256099942544/2247696110");

		new com.google.android.gms.ads.AdLoader.Builder(this, unitId)
				.forAppInstallAd(new NativeAdLoadedListener(this))
				.withAdListener(new NativeAdFailListener(this))
				.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build()).build()
				.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().addTestDevice("68F094436005FA2888297D656CB3125E")
						.build());

	}

	/**
	 * Requests one custom template native ad with a fixed template ID on the unit_id preference.
	 * Loaded ads go to NativeAdsListener, clicks to NativeAdClickListener and errors to
	 * AdErrorListener; onCreate and onResume call this five times in a row to make five requests.
	 */
	private void loadDfpAds() {

		String unitId = AppUtils.getStringPref("unit_id",
				"/00000000/NatTest");

		AppUtils.getStringPref(getApplicationContext(),
				"admob_banner", "YOUR_ADMOB_BANNER_UNIT_ID_2");

		new com.google.android.gms.ads.AdLoader.Builder(this, unitId)
				.forCustomTemplateAd("10053680",
						new NativeAdsListener(this), new NativeAdClickListener(this))
				.withAdListener(new AdErrorListener(this))
				.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build()).build()
				.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().addTestDevice("71281F17709D01143DDB8D8AEE18845E")
						.build());
	}

	/**
	 * Builds a new 50dp-high Facebook banner on each call and makes it the only child of adPanel.
	 * The view is local rather than stored in adView, so onPause, onResume and onDestroy do not
	 * reach it.
	 */
	final void loadFacebookBanner() {
		adPanel = (LinearLayout) findViewById(R.id.adPanel);

		com.facebook.ads.AdSettings.addTestDevice("60e853bc5a2a8db2bfb9131642467eb4");
		com.facebook.ads.AdSettings.addTestDevice("bca9779c7a4886192e2150eaa5fe4876");
		// Create an ad BannerView.
		com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,
				AppUtils.getStringPref("fb_banner", "YOUR_FB_BANNER_PLACEMENT_ID"),
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		// Add the ad BannerView to the ad_view container
		adPanel.removeAllViews();
		adPanel.addView(adView);
		adView.setAdListener(new FacebookAdListener(this));
		// Initiate a request to load an ad.
		adView.loadAd();
	}

	private void loadFacebookNative() {
		// Every call replaces nativeAdsManager with a new instance.
		nativeAdsManager = new NativeAdsManager(this,
				AppUtils.getStringPref("fb_native", "YOUR_FB_NATIVE_PLACEMENT_ID"), 5);

		// Test devices are registered before loadAds so they apply to this request;
		// FacebookAllAdsListener receives the outcome.
		com.facebook.ads.AdSettings.addTestDevice("60e853bc5a2a8db2bfb9131642467eb4");
		com.facebook.ads.AdSettings.addTestDevice("bca9779c7a4886192e2150eaa5fe4876");

		nativeAdsManager.setListener(new FacebookAllAdsListener(this));

		// Initiate a request to load an ad.
		nativeAdsManager.loadAds();
	}

	/**
	 * Requests a new interstitial only when none is loaded, so a loaded ad waiting to be shown is
	 * not replaced. prepareInterstitial must set interstitialAd first; a null interstitialAd
	 * throws inside the try and is only logged.
	 */
	public void loadInterstitialRequest() {
		try {
			if (!interstitialAd.isLoaded()) {

				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("68F094436005FA2888297D656CB3125E")
						.addTestDevice("AC3BFA4AFFDB1ADE87C4BE28B4233A50")
						.addTestDevice("3000CC292C3084FED4AC319C6653A56D")
						.addTestDevice("BFEF9ACA1F767FADD74AFB67924CE500")
						.addTestDevice("619C19E00813298CFFAB7FBD492139DC")
						.addTestDevice("B0DD837A1B055F9FF5516847C0DE47B3")
						.addTestDevice("779516AAAE37919F804E92E022D11D40")
						.addTestDevice("2A82350DB8F0DD035288766A8DE5BC28")
						.addTestDevice("BC3DFF8D123E0C98118B26B8264B3E56")
						.addTestDevice("AC31B5837D9658FDC8BE78981E3A99B9")
						.addTestDevice("0509934E92728BE916F9EE8BF4734460")
						.addTestDevice("71281F17709D01143DDB8D8AEE18845E")
						.addTestDevice("7E1F9E5F4366FB63CB48918D2AF89292")
						.addTestDevice("8853FD704D86A045809E2904EF401007")
						.addTestDevice("2A82350DB8F0DD035288766A8DE5BC28")
						.addTestDevice("124D6185174E309CFAD052BD00D23FEC")
						.addTestDevice("2A82350DB8F0DD035288766A8DE5BC28")
						.addTestDevice("496DFE4C67CA12FEBCB475A1CE7182D8")
						.addTestDevice("AF758742BBDFBB5D8CC960FE376EEF58")
						.addTestDevice("D20684DB1F71750CE228752058867328")
						.addTestDevice("748A473384AA6F4FD0B0E30407929A44")
						.addTestDevice("1549AACB6584F68F8EE7F2264A9479FC")
						.addTestDevice("88561E549CAAC6FDC29096C0DAC69E56")
						.addTestDevice("8A4DFCAB45CF5444C401CAC0F3CFC4AA")
						.addTestDevice("BC371E5BD3ECDCF0A613E1BA3BC53143")
						.addTestDevice("F94622236669086E1735D27CEE7DA230").build();

				interstitialAd.loadAd(adRequest);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Counts clicks and shows the interstitial after enough of them, but only while showClickAds
	 * has expired and showAdAtClick is 1. onCreate starts clickCount at the threshold minus one,
	 * so with the default of 5 it starts at 4: the first call raises it to 5 and returns false,
	 * and the second call tries showInterstitialAd. clickCount is not reset here, so every later
	 * call tries to show again.
	 */
	public boolean maybeShowFullAd() {

		boolean started = false;
		if (AppUtils.isExpired(PrefKeys.showClickAds)
				&& AppUtils.getIntPref(PrefKeys.showAdAtClick, 1) == 1) {
			if (clickCount < AppUtils.getIntPref(this,
					"clicks_to_show_full_ads", 5)) {
				clickCount++;
			} else {
				if (interstitialAd != null) {
					started = showInterstitialAd();
				}
			}
		}

		return started;

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	private void onResumeHook() {

	}

	/**
	 * Request 1001 finishes the activity at once without calling super. An invitation result sets
	 * the invite preference on success or shows a red toast otherwise, and every request code
	 * except 1001 reaches super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		AppUtils.logDebug("onActivityResult", requestCode);

		if (requestCode == 1001) {

			finish();

		} else {
			if (requestCode == invitationRequestCode) {
				if (resultCode == RESULT_OK) {
					// Get the invitation IDs of all sent messages
					String[] ids = com.google.android.gms.appinvite.AppInviteInvitation.getInvitationIds(
							resultCode, data);
					AppUtils.logDebug(
							getString(R.string.sent_invitations_fmt,
									ids.length));

					AppUtils.setBooleanPref(this, "invite", true);

				} else {
					// Sending failed or it was canceled
					AppUtils.showToast(
							getString(R.string.send_failed),
							Style.RED);
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Back is consumed in order: an open drawer is closed first, then a fragment on the back stack
	 * is popped, and only after both is the exit dialog shown.
	 */
	@Override
	public void onBackPressed() {

		try {
			// Failures in the drawer checks are logged, and handling falls through to the getBackStackEntryCount()
			// check below.
			if (drawerLayout.isDrawerOpen(drawerGravity)) {
				try {
					drawerLayout.closeDrawer(drawerGravity);
					drawerToggle.syncState();
					return;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			if (drawerLayout.isDrawerOpen(drawerGravity)) {
				try {
					drawerLayout.closeDrawer(drawerGravity);
					drawerToggle.syncState();
					return;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		AppUtils.logDebug("getBackStackEntryCount", getSupportFragmentManager().getBackStackEntryCount());

		// A positive getBackStackEntryCount() runs popBackStack(). Only at zero does back show the exit confirmation.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			showExitDialog();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Setup order matters. AppUtils.context and the theme are set before setContentView, views are
	 * looked up only after it, and setupDrawer runs after setSupportActionBar because it calls
	 * getSupportActionBar and uses toolbar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.context = this;
		ThemeManager.applyTheme(this);

		AppUtils.app = (UILApplication) getApplication();

		// enableAutoManage ties connecting and disconnecting the client to this activity's
		// lifecycle, and connection failures are delivered to onConnectionFailed.
		googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
				.addApi(com.google.android.gms.appindexing.AppIndex.API)
				.addApi(com.google.android.gms.appinvite.AppInvite.API)
				.enableAutoManage(this, this).build();

		// Resets the ad retry counter at start; onResume and onDestroy reset it again.
		AppUtils.setIntPref("AdLoadTries", 0);

		setContentView(R.layout.activity_main2);

		adPanel = (LinearLayout) findViewById(R.id.adPanel);

		appBar = (AppBarLayout) findViewById(R.id.app_bar);

		appBar.setExpanded(false);
		// A show_banner_ads value of 0, which is also the default, hides the banner panel;
		// onResume can hide it again through its own showBannerAds check.
		if (AppUtils.getIntPref("show_banner_ads", 0) == 0) {
			adPanel.setVisibility(View.GONE);
		}
		// Checks for a pending app invitation. The true flag lets the library launch its deep
		// link, and InvitationResultListener handles the result.
		com.google.android.gms.appinvite.AppInvite.AppInviteApi
				.getInvitation(googleApiClient, this, true)
				.setResultCallback(new InvitationResultListener(this));

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		drawerGravity = Gravity.START;

		setSupportActionBar(toolbar);

		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);

		collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

		// Starts one below the threshold so that maybeShowFullAd counts one click before the first
		// interstitial; the default of 5 gives 4.
		clickCount = AppUtils.getIntPref(this, "clicks_to_show_full_ads", 5);
		clickCount--;

		int themeID = ThemeManager.getThemeResId();
		TypedArray styledAttributes = getTheme().obtainStyledAttributes(themeID,
				new int[] { R.attr.colorPrimaryDark, R.attr.colorPrimaryDark });
		styledAttributes.getResourceId(0, R.attr.colorPrimary);
		styledAttributes.recycle();

		try {
			// A missing or unreadable font is logged, and the default expanded title typeface
			// stays.
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"fonts/stc.otf");
			collapsingToolbar.setExpandedTitleTypeface(typeface);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (savedInstanceState != null) {
			try {

				// The saved title is not restored; headerText stays empty
				String headerText = "";
				if (headerText != null && headerText.isEmpty() == false) {
					if (collapsingToolbar != null) {
						collapsingToolbar.setTitle(headerText);
					}
					this.title = headerText;
				}

				// sub_title is read back from the key that onSaveInstanceState writes.
				subTitle = savedInstanceState.getString("sub_title");

			} catch (Exception ignore) {
			}
		}

		try {
			setupDrawer();
		} catch (Exception ex) {
			try {
				ex.printStackTrace();
			} catch (Exception ignore) {
			}
		}

		// index_path is cleared on every create so that a deep link from an earlier launch is not
		// reused; only a fresh start stores the incoming URI.
		AppUtils.setStringPref("index_path", "");

		if (savedInstanceState == null) {

			try {
				Intent intent = getIntent();
				intent.getAction();
				Uri appLinkData = intent.getData();
				if (appLinkData != null) {
					AppUtils.setStringPref("index_path",
							appLinkData.toString());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		String headerUrl = AppUtils.getStringPref(
				"startup_header_img", "");
		ImageView headerImage = (ImageView) findViewById(R.id.headerss);

		// An empty startup_header_img skips loading and leaves the layout's image in place;
		// otherwise Picasso shows action_bar_logo until the URL loads.
		if (headerUrl.equals("") == false) {
			com.squareup.picasso.Picasso.with(this).load(headerUrl)
					.placeholder(R.drawable.action_bar_logo).into(headerImage);
		}

		getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangedListener(HomeActivity.this));

		collapsingToolbar.setTitle("");

		toolbar.setTitle("");
		HomeActivity.this.getSupportActionBar().setTitle("");

		// Native ads load here only when showNativeAds is 1 and the showNatives expiry has passed.
		// App ads from loadDfpAds also need showAppsAds to be 1, and five separate requests are
		// made.
		if (AppUtils.getIntPref(PrefKeys.showNativeAds, 0) == 1
				&& AppUtils.isExpired(PrefKeys.showNatives)) {
			loadFacebookNative();
			if (AppUtils.getIntPref(PrefKeys.showAppsAds, 0) == 1) {
				for (int i = 0; i < 5; i++) {
					loadDfpAds();
				}
			}
		}

		// The interstitial is prepared for users who have rated the app, or once showStartAds has
		// expired.
		if (AppUtils.getBooleanPref(PrefKeys.isRated, false) == true
				|| AppUtils.isExpired(PrefKeys.showStartAds)) {
			prepareInterstitial();
		}

		// The update check runs only on a fresh start, not when the activity is recreated.
		if (savedInstanceState == null) {
			checkAppUpdate();
		}

		try {
			// Only on a fresh start: a recreated activity gets the screen back with its state.
			if (savedInstanceState == null && getIntent().getExtras() != null) {

				// An id extra opens ShareFragment over the container with a back-stack entry, so
				// back returns to the home screen.
				String id = getIntent().getExtras().getString("id");

				if (id != null) {
					AppUtils.logDebug("ID", id);
					ShareFragment fragment = ShareFragment.newInstance(id, -1);

					android.support.v4.app.FragmentTransaction transaction = HomeActivity.this.getSupportFragmentManager()
							.beginTransaction();

					transaction.add(R.id.container,
							fragment);

					transaction.addToBackStack(null);
					transaction.commit();

					HomeActivity.this.setToolbarTitle("");
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
				android.R.color.transparent));
		this.getSupportActionBar().setIcon(colorDrawable);

	}

	/**
	 * Only the AdMob banner held in adView is destroyed. AppStartType is set to 1 and AdLoadTries
	 * is reset before super runs.
	 */
	@Override
	public void onDestroy() {

		if (this.adView != null) {
			this.adView.destroy();
		}

		AppUtils.setIntPref("AppStartType", 1);

		AppUtils.setIntPref("AdLoadTries", 0);
		super.onDestroy();
	}

	/**
	 * Each fragment item adds a new fragment over R.id.container with slide animations and a
	 * back-stack entry, so back pops it. The drawer is closed after any item, unknown ones
	 * included, before super runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		android.support.v4.app.FragmentTransaction transaction = HomeActivity.this.getSupportFragmentManager()
				.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_left_enter,
				R.anim.slide_left_exit, R.anim.slide_right_enter,
				R.anim.slide_right_exit);

		switch (id) {

		case R.id.action_edit_main:

			MessageEditFragment fragmentEdit = MessageEditFragment
					.newInstance("0", -1);

			transaction.add(R.id.container, fragmentEdit);

			transaction.addToBackStack(null);

			transaction.commit();
			break;

		case R.id.action_post:
			PostFragment postFragment = PostFragment.newInstance("0");

			transaction.add(R.id.container, postFragment);

			transaction.addToBackStack(null);

			transaction.commit();
			break;

		case R.id.action_cats:

			// The categories case builds and commits its own second transaction with the same
			// animations.
			CatsFragment fragment = CatsFragment.newInstance("0", "");

			android.support.v4.app.FragmentTransaction transaction2 = HomeActivity.this
					.getSupportFragmentManager().beginTransaction();

			transaction2.setCustomAnimations(R.anim.slide_left_enter,
					R.anim.slide_left_exit,
					R.anim.slide_right_enter,
					R.anim.slide_right_exit);

			transaction2.add(R.id.container, fragment);

			transaction2.addToBackStack(null);

			transaction2.commit();
			break;

		case R.id.action_settings:

			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			break;

		case R.id.action_feedback:
			sendInvitation();
			break;

		case R.id.action_contactus:
			showContactDialog();
			break;

		default:
			break;
		}
		drawerLayout.closeDrawer(drawerGravity);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Pauses the AdMob banner and removes queued refreshTask runs; onResume restarts them only
	 * when banners are enabled and due.
	 */
	@Override
	public void onPause() {

		if (this.adView != null) {
			this.adView.pause();
		}

		stopRefresh();

		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			// Sync the state of the toggle to the drawer state after
			// onRestoreInstanceState has occurred
			drawerToggle.syncState();

			// The first entry of getFragments() is cast to HomeFragment. An empty list or another type
			// throws and is logged, leaving the tabs unset.
			HomeFragment fragment = (HomeFragment) this
					.getSupportFragmentManager().getFragments().get(0);

			if (fragment != null) {
				fragment.setup(getTabLayout(), getViewPager());
			} else {
				AppUtils.logDebug("Fragment Null");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onResult(int position, String categoryId) {

		ImageView head = (ImageView) findViewById(R.id.headerss);
	}

	/**
	 * Rebuilds the screen state from the back stack on each resume. With no entries, the home tabs
	 * show, the drawer icon is on and the app bar expands; with entries, the tabs hide, the toggle
	 * switches to back navigation and the app bar collapses. After that, the ad counters are reset
	 * and native and banner ads are reloaded as the preferences allow.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppUtils.context = this;
		if (this.adView != null) {
			this.adView.resume();
		}

		try {
			onResumeHook();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			drawerToggle.syncState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {

			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				this.syncDrawerToggle(true);

				collapsingToolbar.setTitle("");

				if (findViewById(R.id.home_fragment2) != null) {
					findViewById(R.id.home_fragment2).setVisibility(
							View.VISIBLE);
					getTabLayout().setVisibility(View.VISIBLE);
					getViewPager().setVisibility(View.VISIBLE);

				}

				if (appBar != null) {
					appBar.setExpanded(true, true);
				}

			} else {

				getSupportFragmentManager().beginTransaction();

				if (findViewById(R.id.home_fragment2) != null) {
					findViewById(R.id.home_fragment2).setVisibility(
							View.INVISIBLE);
					getTabLayout().setVisibility(View.GONE);
					getViewPager().setVisibility(View.GONE);
				}

				syncDrawerToggle(false);

				AppBarLayout appBar = (AppBarLayout) findViewById(R.id.app_bar);

				if (appBar != null) {
					appBar.setExpanded(false, true);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		AppUtils.setIntPref(PrefKeys.admobNativeTries, 0);
		AppUtils.setIntPref("AdLoadTries", 0);

		// Unlike onCreate, a resume also loads an AdMob native ad when natives are due.
		if (AppUtils.getIntPref(PrefKeys.showNativeAds, 0) == 1) {

			if (AppUtils.isExpired(PrefKeys.showNatives)) {
				loadFacebookNative();
				if (AppUtils.getIntPref(PrefKeys.showAppsAds, 0) == 1) {
					for (int i = 0; i < 5; i++) {
						loadDfpAds();
					}
				}

				loadAdmobNative();
			}

		}

		if (AppUtils.getIntPref(PrefKeys.showBannerAds, 0) == 1
				&& AppUtils.isExpired(PrefKeys.showBanners)) {

			// runRefresh calls refreshTask.run() directly, once, on this thread.
			runRefresh();

		} else {
			if (adPanel != null) {
				adPanel.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Saves title and sub_title, blanking title when the collapsing toolbar currently shows a
	 * non-empty title. Exceptions, such as a null toolbar title, are logged, and saving still
	 * reaches super.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		try {
			if (this.collapsingToolbar != null
					&& collapsingToolbar.getTitle().length() > 0) {
				title = "";
			}

			outState.putString("title", this.title);
			outState.putString("sub_title", this.subTitle);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		AppUtils.logDebug("onSaveInstanceState");

		super.onSaveInstanceState(outState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Does nothing without a network. Otherwise it creates the interstitial once, with the
	 * admob_full unit ID and AdLoadListener, then asks loadInterstitialRequest for an ad, which
	 * skips the request when one is already loaded.
	 */
	private void prepareInterstitial() {

		if (AppUtils.isNetworkAvailable() == true) {
			if (interstitialAd == null) {
				String unitId = AppUtils.getStringPref(getApplicationContext(),
						"admob_full", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

				interstitialAd = new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);
				interstitialAd
						.setAdUnitId(unitId);

				interstitialAd.setAdListener(new AdLoadListener(this));
			}

			loadInterstitialRequest();
		}

	}

	/**
	 * The toggle is both the drawer listener and the source of the toolbar navigation icon, and
	 * DrawerToggleClickListener handles navigation clicks while the drawer indicator is off. A
	 * failure here is only logged; syncDrawerToggle checks drawerToggle for null.
	 */
	private void setupDrawer() {

		try {
			// Show the hamburger toggle in the ActionBar
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Find drawer view
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					drawerGravity);

			drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar,
					R.string.navigation_drawer_open,
					R.string.navigation_drawer_close);
			drawerToggle.setToolbarNavigationClickListener(new DrawerToggleClickListener(this));

			drawerLayout.setDrawerListener(drawerToggle);
			// Find our navigation view
			NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

			navigationView
					.setNavigationItemSelectedListener(new MenuItemSelectedListener(
							this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Shows a dialog with a multi-line text box; the positive button hands that EditText to
	 * InputDialogOkListener, and the negative button goes to InputDialogCancelListener.
	 */
	private void showContactDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("راسلنا");

		int themeID = ThemeManager.getThemeResId();
		TypedArray styledAttributes = getTheme().obtainStyledAttributes(themeID,
				new int[] { R.attr.iconColor, R.attr.iconColor });
		int colorId = styledAttributes.getResourceId(0, R.attr.iconColor);
		styledAttributes.recycle();

		// MULTIPLY tints the icon with the theme's iconColor resource; if the icon resource is
		// missing, the dialog is shown without an icon.
		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
				getResources().getColor(colorId), PorterDuff.Mode.MULTIPLY);

		try {
			Drawable icon = getResources().getDrawable(R.drawable.ic_action_msgs);
			icon.setColorFilter(colorFilter);
			alert.setIcon(icon);
		} catch (Resources.NotFoundException nfex) {
			nfex.printStackTrace();
		}

		final EditText input = new EditText(this);
		input.setHint("أكتب هنا");

		int inputType = InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE;

		input.setInputType(inputType);
		alert.setView(input);

		alert.setPositiveButton("إرسال",
				new InputDialogOkListener(this, input));

		alert.setNegativeButton("إلغاء",
				new InputDialogCancelListener(this));

		alert.show();

	}

	/**
	 * Confirmation dialog that onBackPressed shows when there is nothing left to pop; yes goes to
	 * ExitDialogListener and no goes to DismissDialogListener.
	 */
	private void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.exit_confirm_text)).setTitle(getString(R.string.exit_confirm_title))
				.setPositiveButton(getString(R.string.dialog_yes), new ExitDialogListener(this))
				.setNegativeButton(getString(R.string.dialog_no),
						new DismissDialogListener(this));
		builder.create().show();
	}

	/**
	 * This returns true only when interstitialAd.isLoaded() returned true and interstitialAd.show() finished
	 * without throwing. Every failure is logged and yields false.
	 */
	public boolean showInterstitialAd() {

		boolean shown = false;

		try {

			if (interstitialAd != null) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					shown = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return shown;
	}

	void runRefresh() {

		try {
			refreshTask.run();
		} catch (Exception ignore) {
		}

	}

	/**
	 * Removes only runs of refreshTask that are queued on handler; a run already in progress is
	 * not stopped.
	 */
	void stopRefresh() {

		try {
			handler.removeCallbacks(refreshTask);
		} catch (Exception ignore) {
		}

	}

	/**
	 * Opens a chooser for an email of type message/rfc822 whose recipient is the contact_us_email
	 * preference, falling back to the string resource. The body is a newline, the message, a
	 * dashed separator and then the device info from AppUtils. Any exception from startActivity is
	 * dropped silently.
	 */
	public void sendFeedbackEmail(String message) {
		getString(R.string.send_us);
		String deviceInfo = AppUtils.getDeviceInfo(this);

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		String contactEmail = AppUtils.getStringPref(this,
				"contact_us_email", getString(R.string.contact_us_email_address));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { contactEmail });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "راسلنا");

		emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + message
				+ "\n\n--------------------\n" + deviceInfo);
		try {
			startActivity(Intent.createChooser(emailIntent,
					getString(R.string.send_us)));
		} catch (Exception ex) {
		}
	}

	/**
	 * Pads the title with a tab on each side, so News becomes tab, News, tab, and an empty header
	 * becomes two tabs. The call does nothing until collapsingToolbar has been found.
	 */
	public void setToolbarTitle(String header) {
		if (collapsingToolbar != null) {

			header = "\t" + header + "\t";
			collapsingToolbar.setTitle(header);
		}
	}

	/**
	 * Builds the app invite from preferences that override string resources, and starts it with
	 * invitationRequestCode so that onActivityResult receives the outcome. setFutureTime for
	 * showInvite runs as soon as the invite screen starts, whatever the user does next. Failures
	 * are logged.
	 */
	public void sendInvitation() {

		try {

			String title = AppUtils.getStringPref("invite_title",
					getString(R.string.invitation_title));

			String message = AppUtils.getStringPref("invitation_message",
					getString(R.string.invitation_message));

			String image = AppUtils.getStringPref("invitation_custom_image",
					getString(R.string.invitation_custom_image));

			String cta = AppUtils.getStringPref("invitation_cta",
					getString(R.string.invitation_cta));

			Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder(title)
					.setMessage(message)
					.setDeepLink(Uri.parse(getString(R.string.app_play_full_url)))
					.setGoogleAnalyticsTrackingId("UA-00000000-0").setCustomImage(Uri.parse(image))
					.setCallToActionText(cta).build();
			startActivityForResult(intent, invitationRequestCode);

			AppUtils.setFutureTime(this, PrefKeys.showInvite, 10);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * true shows the hamburger indicator. false hides it, so the toolbar shows its up icon and
	 * clicks go to DrawerToggleClickListener. syncState then redraws the icon, and nothing happens
	 * while drawerToggle is null.
	 */
	public void syncDrawerToggle(boolean indicatorEnabled) {
		try {
			if (this.drawerToggle != null) {
				this.drawerToggle.setDrawerIndicatorEnabled(indicatorEnabled);
				this.drawerToggle.syncState();
			}
		} catch (Exception ignore) {
		}

	}

}
