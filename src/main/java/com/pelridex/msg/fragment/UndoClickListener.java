/*
 * Removes the picked image: it hides the undo button, clears the preview and drops imageFile so
 * shares are text-only, while imageUrl and imageId stay set.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final ShareFragment owner;

    UndoClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.undoButton.setVisibility(View.INVISIBLE);
        owner.previewImage.setImageDrawable(null);
        owner.imageFile = null;
    }
}
