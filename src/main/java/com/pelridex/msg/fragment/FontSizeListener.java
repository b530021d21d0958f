/*
 * Saves each seek bar value as the font_size preference and shows it as the font dialog's title,
 * then rebuilds the pager so pages use the new size.
 */
package com.pelridex.msg.fragment;

import android.widget.SeekBar;

import com.pelridex.msg.util.AppUtils;

class FontSizeListener
		implements SeekBar.OnSeekBarChangeListener {
	final MessagePagerFragment owner;

	FontSizeListener(MessagePagerFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int value, boolean isUserSeeking) {
		AppUtils.setIntPref("font_size", value);
		owner.fontDialog.setTitle(String.valueOf(value));

		try {
			// setupPager installs a new adapter, so the page is restored from owner.position.
			owner.setupPager();
			owner.pager.setCurrentItem(owner.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
