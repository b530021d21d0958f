/*
 * Animation callback that acts only in onAnimationEnd, setting the held view to VISIBLE. The start
 * and repeat events are empty, and the activity reference is only stored next to the view.
 */
package com.pelridex.msg;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves the animated view shown once its to_top animation ends.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final HomeActivity activity;
    final View view;

    AnimationEndListener(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs each time the animation ends. A view that is already visible is left
        // unchanged.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
