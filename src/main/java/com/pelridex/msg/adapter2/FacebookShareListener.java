package com.pelridex.msg.adapter2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelridex.msg.R;

/**
 * Clears the card's animation and reports action 6 for the holder's getAdapterPosition() value to the adapter
 * listener. Without a listener nothing else happens.
 */
class FacebookShareListener implements View.OnClickListener {

    final MessageViewHolder holder;

    FacebookShareListener(MessageViewHolder holder){
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        holder.cardView.clearAnimation();
        Animation slide = AnimationUtils.loadAnimation(holder.context,
                R.anim.slide_left_enter3);

        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemAction(holder.getAdapterPosition(), 6);
        }
    }


};
