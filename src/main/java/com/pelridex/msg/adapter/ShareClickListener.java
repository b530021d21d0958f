/*
 * Handles the share button on a message card. It clears the card's animation, loads the
 * slide_left_enter3 animation, and reports action 2 with the bound position when the adapter has
 * an itemListener.
 */
package com.pelridex.msg.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter2.MessageViewHolder;

/**
 * Handler for the share button of a message card.
 */
class ShareClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageViewHolder holder;
    final int position;

    ShareClickListener(MessageListAdapter messageListAdapter, MessageViewHolder holder, int position) {
        this.adapter = messageListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cardView.clearAnimation();
        Animation slide = AnimationUtils.loadAnimation(adapter.context, R.anim.slide_left_enter3);



        // Without an itemListener the tap does nothing more than clear the card's animation.
        if (adapter.itemListener != null) {
            adapter.itemListener.onAction(position, 2);
        }
    }
}
