/*
 * Handles a pick in the theme dialog. It saves and applies the chosen theme index, then rebuilds
 * the pager so pages are redrawn in the new theme. It recolours the panel and header texts from
 * theme attributes, then returns to owner.position and closes the dialog.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.ThemeManager;

class ThemeChoiceListener
        implements DialogInterface.OnClickListener {
    final MessagePagerFragment owner;

    ThemeChoiceListener(MessagePagerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        ThemeManager.setTheme(owner.getActivity(), index);
        ThemeManager.applyTheme(owner.getActivity());
        owner.setupPager();

        try {
            if (owner.pagerPanel != null)
                owner.pagerPanel.setBackgroundColor(AppUtils.getThemeColor(R.attr.mainBgColor));
            owner.unseenText.setTextColor(AppUtils.getThemeColor(R.attr.catTextColor));
            owner.totalText.setTextColor(AppUtils.getThemeColor(R.attr.catTextColor));
            owner.catNameText.setTextColor(AppUtils.getThemeColor(R.attr.catTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setupPager installed a new adapter, so the current page is set again.
        owner.pager.setCurrentItem(owner.position);

        dialog.dismiss();
    }
}
