/*
 * OK button handler for an input dialog. It reads the EditText given at construction and passes
 * its text to activity.sendFeedbackEmail.
 */
package com.pelridex.msg;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogOkListener implements android.content.DialogInterface.OnClickListener {

    final HomeActivity activity;
    final EditText input;

    InputDialogOkListener(HomeActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        String message = input.getText().toString();
        // Empty text sends nothing, but text made only of whitespace is still sent.
        if (!message.isEmpty()) activity.sendFeedbackEmail(message);
    }
}
