/*
 * Opens the style dialog when the message editor holds text, and shows a red toast when it is
 * empty. With no editor view yet, the click does nothing.
 */
package com.pelridex.msg.fragment;

import android.view.View;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

class FormatClickListener implements View.OnClickListener {
    final ShareFragment owner;

    FormatClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.messageEditor != null)
        {
            if (owner.messageEditor.getText().length() > 0) {
                owner.showStyleDialog();
            }else{
                AppUtils.showToast(owner.getString(R.string.no_text),Style.RED);
            }

        }
    }
}
