/*
 * Exit-dialog confirm handler that dismisses the dialog, increments the backs preference up to a
 * cap of 5, and then finishes HomeActivity.
 */
package com.pelridex.msg;

import android.content.DialogInterface;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final HomeActivity activity;

    ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
        try {
            int backs = AppUtils.getIntPref(activity,PrefKeys.backs,0);
            // The counter stops at 5: a stored 4 becomes 5, and 5 or more is left unchanged. A
            // failing preference read still lets finish() run.
            if(backs<5)
            {
                AppUtils.setIntPref(PrefKeys.backs,(backs+1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.finish();
    }
}
