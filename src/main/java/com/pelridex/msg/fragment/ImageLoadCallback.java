/*
 * Receives the Picasso load that ShareFragment starts from a picker result. The loaded bitmap is
 * saved to a file, which becomes the fragment's imageFile, and is then shown in the preview. A
 * save error is logged and leaves the preview unchanged.
 */
package com.pelridex.msg.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

class ImageLoadCallback implements Target {
    final ShareFragment owner;

    ImageLoadCallback(ShareFragment owner) {
        this.owner = owner;
    }

    /**
     * A failed load changes nothing, so imageFile keeps its previous value.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        try {
            owner.imageFile = ShareFragment.saveBitmapFor(owner, bitmap);
            owner.previewImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
