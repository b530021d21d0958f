/*
 * Collects preference key names as public static strings, so that callers spell each key the same
 * way. For example, MsgDbHelper passes favList to AppUtils.setStringPref. The fields are not
 * final, so assigning one at run time changes the key for every later reader.
 */
package com.pelridex.msg.util;

public class PrefKeys {
    /**
     * Each value is the key actually written to storage. Renaming a field leaves stored data
     * intact, but changing a string makes values saved under the old key unreachable.
     */
    public static String helpVersion = "help_version";
    public static String moreLimit = "more_limit";
    public static String imagesLimit = "images_limit";
    public static String feedLimit = "feed_limit";
    public static String isSettingsSuccess = "is_settings_success";
    public static String isRated = "is_rated";
    public static String isUserLearned = "is_user_learned";
    public static String dragHelp = "drag_help";
    public static String trained = "trained";
    public static String pick = "pick";
    public static String dbVersion = "db_version";
    public static String checkUpdate = "check_update";
    /**
     * Stored as "AdLoadTries" in camel case, unlike most keys here; a lookup must match the exact
     * spelling.
     */
    public static String adLoadTries = "AdLoadTries";
    public static String backs = "backs";
    public static String lastIndexHost = "last_index_host";
    public static String lastSubIndexHost = "last_sub_index_host";
    /**
     * Also stored in camel case, as "AppStartType".
     */
    public static String appStartType = "AppStartType";
    public static String gridBacks = "grid_backs";
    public static String moreAppsVersion = "more_apps_version";
    public static String moreAppsUrl = "more_apps_url";
    public static String catsVersion = "cats_version";
    public static String catsUrl = "cats_url";
    public static String topImagesVersion = "top_images_version";
    public static String topImagesUrl = "top_images_url";
    public static String extraImagesVersion = "extra_images_version";
    public static String extraImagesUrl = "extra_images_url";
    public static String msgVersion = "msg_version";
    public static String msgUrl = "msg_url";
    public static String imagesPsUrl = "images_ps_url";
    public static String photosApiUrl = "photos_api_url";
    public static String photoUrl = "photo_url";
    public static String postUrl = "post_url";
    public static String currAppMsg = "curr_app_msg";
    public static String memoryLru = "memory_lru";
    public static String download = "download";
    /**
     * The stored key is "show_thum", not the field name, and values already saved depend on that
     * exact string.
     */
    public static String showThumb = "show_thum";
    public static String startupImg = "startup_img";
    public static String iconColor = "icon_color";
    public static String helpUpdated = "help_updated";
    public static String textColor = "text_color";
    public static String lastBannerType = "last_banner_type";
    public static String showInvite = "show_invite";
    public static String showRate = "show_rate";
    public static String showRecommend = "show_recommend";
    public static String isRecommended = "is_recommended";
    public static String invite = "invite";
    public static String rateCards = "rate_cards";
    public static String fbSize = "fb_size";
    public static String nativeAdsOrder = "native_ads_order";
    public static String admobSizeOrder = "admob_size_order";
    public static String nativeAdsTypeOrder = "native_ads_type_order";

    /**
     * show_banners and show_banner_ads are separate keys, as are show_natives and show_native_ads;
     * each read sees only values stored under its own string.
     */
    public static String showBanners = "show_banners";
    public static String showStartAds = "show_start_ads";
    public static String showNatives = "show_natives";
    public static String showBannerAds = "show_banner_ads";
    public static String showNativeAds = "show_native_ads";
    public static String showClickAds = "show_click_ads";
    public static String bannerType = "banner_type";
    public static String nativeAdsCount = "native_ads_count";
    public static String showAdAtStartUp = "show_ad_at_start_up";
    public static String clicksToShowFullAds = "clicks_to_show_full_ads";
    /**
     * RateUsClickListener reads this same string as a literal, so both must change together.
     */
    public static String pVersion = "p_version";
    public static String showAdAtClick = "show_ad_at_click";
    public static String showAppsAds = "show_apps_ads";
    public static String admobNativeType = "admob_native_type";
    public static String nativeType = "native_type";
    public static String admobAdsTypeOrder = "admob_ads_type_order";
    public static String admobNativeTries = "admob_native_tries";

    /**
     * MsgDbHelper.onUpgrade writes this key with the semicolon-joined favourite values it saves
     * before dropping the tables.
     */
    public static String favList = "fav_list";
}
