/*
 * Animator callback whose only effect is in onAnimationEnd, where the image view is given the
 * drawable resId. The start, cancel and repeat events are empty.
 */
package com.pelridex.msg.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

/**
 * Shows the new favourite icon, the drawable id animateFlip was given, once the flip has finished.
 */
class FlipAnimatorListener implements Animator.AnimatorListener {
    final RecyclerView.Adapter adapter;
    final ImageView view;
    final int resId;

    FlipAnimatorListener(RecyclerView.Adapter adapter, ImageView view, int resId) {
        this.adapter = adapter;
        this.view = view;
        this.resId = resId;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also ends with onAnimationEnd, so a cancelled flip still shows the new
        // icon.
        view.setImageResource(resId);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
