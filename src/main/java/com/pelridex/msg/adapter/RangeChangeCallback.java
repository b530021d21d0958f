package com.pelridex.msg.adapter;

/**
 * Reports a change covering count items, starting at position from.
 */
public interface RangeChangeCallback {
    void onItemChanged(int from, int count);
}
