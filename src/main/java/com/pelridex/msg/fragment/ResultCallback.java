package com.pelridex.msg.fragment;

/**
 * Receives the position and id of a tapped category.
 */
public interface ResultCallback {
    void onResult(int position, String categoryId);
}
