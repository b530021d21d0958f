/*
 * Dialog button handler that dismisses its dialog whatever button was pressed; MessageEditFragment
 * uses it as the no-button of its image prompt.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MessageEditFragment fragment;

	CancelDialogListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		
	}
}
