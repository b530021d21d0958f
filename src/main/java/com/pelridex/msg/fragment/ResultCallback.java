package com.pelridex.msg.fragment;

/**
 * Receives a result as an int code with a string.
 */
public interface ResultCallback {
    void onResult(int position, String categoryId);
}
