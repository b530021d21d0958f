package com.pelridex.msg.adapter;

/**
 * Row types of MessageListAdapter, numbered as the MsgModel.type values MessageListFragment sets
 * (ADMOB_BANNER, a banner row, is this adapter's own).
 */
class ViewType {
    static final int MESSAGE = 1;
    static final int RATE_US = 2;
    static final int RECOMMEND = 3;
    static final int INVITE = 4;
    static final int NATIVE_AD = 5;
    static final int FACEBOOK_AD = 6;
    static final int ADMOB_BANNER = 7;
    static final int GOOGLE_AD = 8;
}
