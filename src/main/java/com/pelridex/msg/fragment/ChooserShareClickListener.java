/*
 * Shares the editor text, and the saved image file when one exists, through the system chooser.
 * Any failure from the share is only logged.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class ChooserShareClickListener implements View.OnClickListener {
    final ShareFragment owner;

    ChooserShareClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.shareMessage(false, owner.imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
