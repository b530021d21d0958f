/*
 * Dialog button handler that only dismisses its dialog; NotificationSettingsFragment uses it as
 * the no-button of the theme restart prompt.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	final NotificationSettingsFragment fragment;

	DismissClickListener(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
