package com.pelridex.msg.adapter;

import android.view.View;

import com.pelridex.msg.adapter2.MessageViewHolder;

/**
 * Handler for the WhatsApp button of a message card. Reports action 4 with the bound position.
 */
class WhatsAppClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageViewHolder holder;
    final int position;

    WhatsAppClickListener(MessageListAdapter messageListAdapter, MessageViewHolder holder, int position) {
        this.adapter = messageListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cardView.clearAnimation();
        if (adapter.itemListener != null) {
            adapter.itemListener.onAction(position, 4);
        }
    }
}
