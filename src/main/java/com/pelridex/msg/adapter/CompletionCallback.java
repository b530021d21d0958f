package com.pelridex.msg.adapter;

/**
 * Told when the list's loading row is reached, so that more items can be loaded.
 */
public interface CompletionCallback {
    void onComplete();
}
