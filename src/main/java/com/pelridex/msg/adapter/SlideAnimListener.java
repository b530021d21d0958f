/*
 * Animation callback that reaches the card view through the CardClickListener it was built with
 * and clears its animation when the slide ends. Start and repeat do nothing.
 */
package com.pelridex.msg.adapter;

import android.view.animation.Animation;

/**
 * Clears the card's slide animation once it has run.
 */
class SlideAnimListener implements Animation.AnimationListener {
    final CardClickListener listener;

    SlideAnimListener(CardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation detaches the finished slide from the card view.
        listener.holder.cardView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
