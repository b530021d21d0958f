package com.pelridex.msg.adapter;

/**
 * Row types of MessageListAdapter. The values are the MsgModel.type numbers MessageListFragment
 * sets and MessageAdapter switches on, so both adapters read one list the same way.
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
