/*
 * Opens ShareFragment's gallery picker when its image view is tapped.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final ShareFragment owner;

    PickImageClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openGalleryPicker();
    }
}
