/*
 * Handles a tap on a message card. It clears any running animation on the card, loads the
 * slide_left_enter3 animation with a SlideAnimListener attached, and reports action 1 for the
 * bound position to the adapter's itemListener.
 */
package com.pelridex.msg.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter2.MessageViewHolder;

class CardClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageViewHolder holder;
    final int position;

    CardClickListener(MessageListAdapter messageListAdapter, MessageViewHolder holder, int position) {
        this.adapter = messageListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cardView.clearAnimation();

        Animation slide = AnimationUtils.loadAnimation(adapter.context, R.anim.slide_left_enter3);



        slide.setAnimationListener(new SlideAnimListener(this));


        // With no itemListener set, the tap has no effect beyond the animation steps above.
        if (adapter.itemListener != null) {
            adapter.itemListener.onAction(position, 1);
        }
    }
}
