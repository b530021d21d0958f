/*
 * Applies each font-size slider move at once: the value is saved to the font_size pref, shown as
 * the dialog title, and the adapter redraws its rows.
 */
package com.pelridex.msg.fragment;

import android.widget.SeekBar;

import com.pelridex.msg.util.AppUtils;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MessageListFragment owner;

    FontSizeSeekListener(MessageListFragment fragment) {
        this.owner = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppUtils.setIntPref("font_size", progress);
        this.owner.alertDialog.setTitle(String.valueOf(progress));
        this.owner.adapter.refreshItems();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
