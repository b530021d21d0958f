package com.pelridex.msg.adapter;

import android.view.View;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;

/**
 * Copies the message text, which is the text shown in labelText, to the clipboard.
 */
class CopyClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MsgModel dto;

    CopyClickListener(MessageListAdapter messageListAdapter, MsgModel dto) {
        this.adapter = messageListAdapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        AppUtils.copyToClipboard(dto.text);
    }
}
