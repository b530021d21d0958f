package com.pelridex.msg.adapter2;

import android.view.View;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;

/**
 * Copies model.text, the text shown in the label, not model.categoryName shown in the category line.
 */
class  CopyClickListener implements View.OnClickListener {

    final MessageViewHolder holder;
    final MsgModel model;

    CopyClickListener(MessageViewHolder holder, MsgModel model){
        this.holder = holder;
        this.model=model;
    }

    @Override
    public void onClick(View v) {

        AppUtils.copyToClipboard(model.text);
    }
};
