/*
 * Stores a title and message under t_ and m_ keys ending in today's date string, and sets that
 * day's msg_ state to 1. isMsgActive checks for state 1 and isMsgDismissed for state 2, so each
 * day starts with neither.
 */
package com.pelridex.msg.util;

public class MsgPrefs {

    public static void saveMsg(String title, String msg) {
        AppUtils.setStringPref(getTitleKey(), title);
        AppUtils.setStringPref(getMsgKey(), msg);

        AppUtils.setIntPref("msg_" + AppUtils.getTodayDateString(), 1);
    }

    public static String getTitleKey(){
        return "t_" + AppUtils.getTodayDateString();
    }

    public static String getMsgKey(){
        return "m_" + AppUtils.getTodayDateString();
    }

    public static boolean isMsgActive() {
        return AppUtils.getIntPref("msg_" + AppUtils.getTodayDateString(), 0) == 1;
    }

    public static boolean isMsgDismissed() {
        return AppUtils.getIntPref("msg_" + AppUtils.getTodayDateString(), 0) == 2 ;
    }
}
