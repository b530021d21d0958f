/*
 * Cancel button handler for HomeActivity's input dialog. It cancels the dialog, which runs any
 * cancel listener set on it, and ignores the typed text.
 */
package com.pelridex.msg;

import android.content.DialogInterface;

class InputDialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final HomeActivity activity;

    InputDialogCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.cancel();
    }
}
