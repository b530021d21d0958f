package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.data.MsgModel;

/**
 * The field named packageName holds the package name passed to shareTo: "face", a package, or "" for a
 * chooser.
 */
class ShareDialogClickListener implements DialogInterface.OnClickListener {
    final MessageListFragment owner;
    final int position;
    final String packageName;

    ShareDialogClickListener(MessageListFragment fragment, int position,
                             String packageName) {
        this.owner = fragment;
        this.position = position;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Reads the list at click time, not when the dialog opened.
        this.owner.shareTo((MsgModel) this.owner.messages.get(this.position), this.packageName);

        dialog.dismiss();
    }
}
