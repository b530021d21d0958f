package com.pelridex.msg.adapter;

import android.view.View;

import com.pelridex.msg.adapter2.MessageViewHolder;

/**
 * Handler for the WhatsApp button of a message card. Reports action 4 with the bound position.
 */
class WhatsAppClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MessageViewHolder mHolder;
    final int position;

    WhatsAppClickListener(MessageListAdapter messageListAdapter, MessageViewHolder mHolder, int position) {
        this.adapter = messageListAdapter;
        this.mHolder = mHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        mHolder.cardView.clearAnimation();
        if (adapter.itemListener != null) {
            adapter.itemListener.onAction(position, 4);
        }
    }
}
