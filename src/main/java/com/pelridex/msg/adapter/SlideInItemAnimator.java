package com.pelridex.msg.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.pelridex.msg.adapter2.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that slides pending items in from the left while fading them in.
 */
public class SlideInItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Holders in this list are animated by runPendingAnimations(). Each is removed only when its own animation ends,
     * so isRunning() stays true until every one has finished.
     */
    List pendingHolders = new ArrayList<ViewHolder>();
    Context context = null;
    Animation animation = null;

    public SlideInItemAnimator() {
        super();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isRunning() {
        return !pendingHolders.isEmpty();
    }

    @Override
    public boolean animateAppearance(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {

        // Any holder that is not a MessageViewHolder fails this cast with a
        // ClassCastException.
        MessageViewHolder msgViewHolder = (MessageViewHolder)viewHolder;
        msgViewHolder.newBadge.animate().rotationY(360f);

        return false;
    }

    @Override
    public boolean animateDisappearance(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {

        return false;
    }

    @Override
    public boolean animateChange(ViewHolder oldViewHolder, ViewHolder newViewHolder,  ItemHolderInfo preInfo, ItemHolderInfo postInfo) {

        MessageViewHolder msgViewHolder = (MessageViewHolder)newViewHolder;

        return false;
    }

    @Override
    public void endAnimations() {

    }

    @Override
    public void endAnimation(ViewHolder viewHolder) {
    }

    @Override
    public boolean animatePersistence(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {

        MessageViewHolder msgViewHolder = (MessageViewHolder)viewHolder;

        return false;
    }


    @Override
    public void runPendingAnimations() {
        if( !pendingHolders.isEmpty() ) {

            for( Object eachHolder : pendingHolders ) {

                ViewHolder holder = (ViewHolder)eachHolder;
                View view = holder.itemView;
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

                // Starts are staggered by holder.getPosition() * 30 ms, computed in int. A getPosition() of 4 waits
                // 120 ms.
                set.setStartDelay( holder.getPosition() * 300 / 10 );

                // Removal happens in the listener after the animation ends, not inside this loop,
                // so iterating pendingHolders is not disturbed.
                set.addListener( new RemoveOnEndListener(this, holder) );

                set.start();
            }
        }
    }

}
