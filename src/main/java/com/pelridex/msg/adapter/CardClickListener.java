package com.pelridex.msg.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter2.MessageViewHolder;

/**
 * Handles taps on the whole message card.
 */
class CardClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageViewHolder mHolder;
    final int position;

    CardClickListener(MessageListAdapter messageListAdapter, MessageViewHolder mHolder, int position) {
        this.adapter = messageListAdapter;
        this.mHolder = mHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        mHolder.cardView.clearAnimation();

        Animation out = AnimationUtils.loadAnimation(adapter.context, R.anim.slide_left_enter3);


        AnimationSet as = new AnimationSet(true);

        out.setAnimationListener(new SlideAnimListener(this));


        // Reports action code 1 with the position captured at bind time. Nothing happens when no
        // listener is set.
        if (adapter.itemListener != null) {
            adapter.itemListener.onAction(position, 1);
        }
    }
}
