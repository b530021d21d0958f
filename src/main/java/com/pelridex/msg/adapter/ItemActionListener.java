package com.pelridex.msg.adapter;

/**
 * Receives an action on a message row: 1 card tap, 2 share, 4 WhatsApp.
 */
public interface ItemActionListener {
    void onAction(int position, int action);
}
