/*
 * Starts ShareFragment's Facebook link share when tapped, and any exception is only logged.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final ShareFragment owner;

    FacebookClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.shareToFacebook();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
