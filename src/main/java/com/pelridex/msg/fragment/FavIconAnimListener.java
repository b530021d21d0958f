/*
 * Animator callback that puts the given drawable on the action-bar favourite icon when the flip
 * ends. The start, cancel and repeat events are empty.
 */
package com.pelridex.msg.fragment;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows the new favourite icon in the action bar once the flip has finished.
 */
class FavIconAnimListener implements Animator.AnimatorListener {
	final MessagePagerFragment owner;
	final ImageView favIcon;
	final Drawable drawable;

	FavIconAnimListener(MessagePagerFragment owner, ImageView favIcon, Drawable drawable) {
		this.owner = owner;
		this.favIcon = favIcon;
		this.drawable = drawable;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator.cancel also calls onAnimationEnd, so a cancelled flip still leaves the new
		// drawable in place.
		favIcon.setImageDrawable(drawable);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
