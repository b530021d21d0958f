/*
 * When the adapter signals the end of the list, schedules LoadMoreTask on the fragment's handler
 * one second later.
 */
package com.pelridex.msg.fragment;

import com.pelridex.msg.adapter.CompletionCallback;

class LoadMoreListener implements CompletionCallback {
    final MessageListFragment owner;

    LoadMoreListener(MessageListFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete() {
        this.owner.handler.postDelayed(new LoadMoreTask(this), 1000L);
    }
}
