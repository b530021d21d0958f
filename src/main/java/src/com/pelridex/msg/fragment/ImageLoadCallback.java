package com.pelridex.msg.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.bi;

/**
 * Saves a loaded bitmap to imageFile before showing it. If saving fails, imageFile keeps its
 * previous value and the preview is not updated. Failed and placeholder loads are ignored.
 */
class ImageLoadCallback implements bi {
    final ShareFragment owner;

    ImageLoadCallback(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void a(Bitmap bitmap, com.b.a.aq loadedFrom) {
        try {
            owner.imageFile = ShareFragment.saveBitmapFor(owner, bitmap);
            owner.previewImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Drawable drawable) {
    }
}
