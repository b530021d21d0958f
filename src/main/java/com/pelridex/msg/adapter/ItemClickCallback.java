/*
 * Receives the row position of a tapped card from ItemClickListener.
 */
package com.pelridex.msg.adapter;

public interface ItemClickCallback {
    void onItemClick(int position);
}
