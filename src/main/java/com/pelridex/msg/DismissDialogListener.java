/*
 * Dialog button handler for HomeActivity that only dismisses the dialog it was clicked in. It
 * reads neither the activity reference nor whichButton.
 */
package com.pelridex.msg;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final HomeActivity activity;

    DismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
