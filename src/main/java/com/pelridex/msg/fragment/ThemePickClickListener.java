/*
 * Stores and applies the theme picked by index, redraws the list rows, and repaints the
 * RecyclerView background from the theme's mainBgColor.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.ThemeManager;

class ThemePickClickListener implements DialogInterface.OnClickListener {
    final MessageListFragment owner;

    ThemePickClickListener(MessageListFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        ThemeManager.setTheme(this.owner.getActivity(), which);

        ThemeManager.applyTheme(this.owner.getActivity());
        this.owner.adapter.refreshItems();

        // A failure while repainting is only logged, so the dialog still closes.
        try {
            this.owner.recyclerView.setBackgroundColor(AppUtils.getThemeColor(R.attr.mainBgColor));
        } catch (Exception e) {

            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
