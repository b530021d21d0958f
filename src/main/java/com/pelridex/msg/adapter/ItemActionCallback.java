package com.pelridex.msg.adapter;

/**
 * Receives an action on a message row of MessageAdapter: 1 card tap, 2 share, 4 WhatsApp,
 * 6 Facebook.
 */
public interface ItemActionCallback {
    void onItemAction(int position, int action);
}
