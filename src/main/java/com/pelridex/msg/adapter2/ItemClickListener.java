package com.pelridex.msg.adapter2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelridex.msg.R;

/**
 * Unlike the share listeners, this one reports the position captured at bind time rather than getAdapterPosition(),
 * with action 1. Without a listener nothing is reported.
 */
class ItemClickListener implements View.OnClickListener {

    final MessageViewHolder holder;
    final int position;

    ItemClickListener(MessageViewHolder holder, int position){
        this.holder = holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        holder.cardView.clearAnimation();
        Animation slide= AnimationUtils.loadAnimation(holder.context, R.anim.slide_left_enter3);
        slide.setAnimationListener(new SlideAnimationListener(this));
        if(holder.adapter.listener!=null){
            holder.adapter.listener.onItemAction(position, 1);
        }
    }


};
