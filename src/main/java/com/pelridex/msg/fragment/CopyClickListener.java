/*
 * Copies the message editor's text to the clipboard, but only when the editor exists and holds
 * text, so an empty editor copies nothing.
 */
package com.pelridex.msg.fragment;

import android.view.View;

import com.pelridex.msg.util.AppUtils;

class CopyClickListener implements View.OnClickListener {
    final ShareFragment owner;

    CopyClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.messageEditor != null && owner.messageEditor.getText().length() > 0) {
            // Concatenating with "" turns the editor's Editable into a String.
            AppUtils.copyToClipboard("" + owner.messageEditor.getText());
        }
    }
}
