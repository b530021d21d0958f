package com.pelridex.msg.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.ed;
import android.support.v7.widget.eg;
import android.support.v7.widget.ey;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that slides pending items in from the left while fading them in.
 */
public class SlideInItemAnimator extends ed {

    /**
     * Holders in this list are animated by a(). Each is removed only when its own animation ends,
     * so b() stays true until every one has finished.
     */
    List pendingHolders = new ArrayList<ey>();
    Context context = null;
    Animation animation = null;

    public SlideInItemAnimator() {
        super();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean b() {
        return !pendingHolders.isEmpty();
    }

    @Override
    public boolean b(ey viewHolder, eg preInfo, eg postInfo) {

        // Any holder that is not a MessageItemViewHolder fails this cast with a
        // ClassCastException.
        MessageItemViewHolder msgViewHolder = (MessageItemViewHolder)viewHolder;
        msgViewHolder.newBadge.animate().rotationY(360f);

        return false;
    }

    @Override
    public boolean a(ey viewHolder, eg preInfo, eg postInfo) {

        return false;
    }

    @Override
    public boolean a(ey oldViewHolder, ey newViewHolder,  eg preInfo, eg postInfo) {

        MessageItemViewHolder msgViewHolder = (MessageItemViewHolder)newViewHolder;

        return false;
    }

    @Override
    public void c() {

    }

    @Override
    public void c(ey viewHolder) {
    }

    @Override
    public boolean c(ey viewHolder, eg preInfo, eg postInfo) {

        MessageItemViewHolder msgViewHolder = (MessageItemViewHolder)viewHolder;

        return false;
    }


    @Override
    public void a() {
        if( !pendingHolders.isEmpty() ) {

            for( Object eachHolder : pendingHolders ) {

                ey holder = (ey)eachHolder;
                View view = holder.a;
                // The pivot uses integer division, so a width of 301 gives a pivot of 150.
                view.setPivotX(view.getMeasuredWidth() / 2);
                view.setPivotY(view.getMeasuredHeight() / 2);

                AnimatorSet set = new AnimatorSet();

                // The view starts one full width to the left. A width of 720 slides from -720 to
                // 0.
                ObjectAnimator slideIn = ObjectAnimator.ofFloat( view
                  , "translationX" // property
                  , -view.getMeasuredWidth(), 0 // value FROM, TO
                );
               // Fades from the view's current alpha up to fully opaque.
               ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha",view.getAlpha(), 1);
                set.playTogether(slideIn, fadeIn );
                set.setTarget(view);
                set.setDuration( 300 );
                set.setInterpolator(new AccelerateDecelerateInterpolator());

                // Starts are staggered by holder.d() * 30 ms, computed in int. A d() of 4 waits
                // 120 ms.
                set.setStartDelay( holder.d() * 300 / 10 );

                // Removal happens in the listener after the animation ends, not inside this loop,
                // so iterating pendingHolders is not disturbed.
                set.addListener( new RemoveOnEndListener(this, holder) );

                set.start();
            }
        }
    }

}
