/*
 * Stores a link URL and message under keys ending in today's date string, and sets that day's link
 * state to 1. isLinkActive checks for state 1 and isLinkDismissed for state 2. Once the date
 * string changes, the previous day's values are no longer read.
 */
package com.pelridex.msg.util;

public class LinkPrefs {
    public static void saveLink(String url, String msg) {
        AppUtils.setStringPref(getLinkUrlKey(), url);
        AppUtils.setStringPref(getLinkMsgKey(), msg);

        AppUtils.setIntPref("link_" + AppUtils.getTodayDateString(), 1);
    }

    public static String getLinkUrlKey(){
        return "link_url_" + AppUtils.getTodayDateString();
    }

    public static String getLinkMsgKey(){
        return "link_msg_" + AppUtils.getTodayDateString();
    }

    public static boolean isLinkActive() {
        return AppUtils.getIntPref("link_" + AppUtils.getTodayDateString(), 0) == 1;
    }

    public static boolean isLinkDismissed() {
        return AppUtils.getIntPref("link_" + AppUtils.getTodayDateString(), 0) == 2 ;
    }
}
