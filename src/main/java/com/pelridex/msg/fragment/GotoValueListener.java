/*
 * Copies the go-to picker's 1-based value into owner.position as a 0-based index, e.g. 5 gives 4;
 * the pager moves only when OK is pressed.
 */
package com.pelridex.msg.fragment;

import android.widget.NumberPicker;

import com.pelridex.msg.util.AppUtils;

class GotoValueListener implements NumberPicker.OnValueChangeListener
{
  final MessagePagerFragment owner;

  GotoValueListener(MessagePagerFragment fragment)
  {
	owner = fragment;
  }

  @Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		AppUtils.logDebug("Go To", newVal);
		owner.position = newVal - 1;
	}
}
