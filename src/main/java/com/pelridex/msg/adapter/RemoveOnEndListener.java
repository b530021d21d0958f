package com.pelridex.msg.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;

/**
 * Drops the holder from the animator's pendingHolders when its animation ends. Once the list is
 * empty, the animator's isRunning() returns false.
 */
class RemoveOnEndListener implements Animator.AnimatorListener {

    final SlideInItemAnimator animator;
    final RecyclerView.ViewHolder holder;

    RemoveOnEndListener(SlideInItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator=animator;
        this.holder=holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animator.pendingHolders.remove( this.holder );
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
