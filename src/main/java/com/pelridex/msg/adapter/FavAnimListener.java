package com.pelridex.msg.adapter;

import android.widget.ImageView;

/**
 * Shows the new favourite icon once the flip has finished, as FlipAnimatorListener does for
 * MessageAdapter.
 */
class FavAnimListener extends FlipAnimatorListener {

    FavAnimListener(MessageListAdapter adapter, ImageView view, int resId) {
        super(adapter, view, resId);
    }
}
