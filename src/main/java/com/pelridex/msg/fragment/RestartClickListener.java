/*
 * Yes-button handler for the theme prompt: dismisses the dialog, finishes the current activity and
 * starts the app's launch intent again, so screens are rebuilt with the saved theme.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class RestartClickListener implements android.content.DialogInterface.OnClickListener {
	final NotificationSettingsFragment fragment;

	RestartClickListener(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();

		 // finish current activity
	    fragment.getActivity().finish();
	    
		// relaunch the app so the new theme is applied
	    Intent intent = fragment.getActivity().getBaseContext().getPackageManager()
	            .getLaunchIntentForPackage( fragment.getActivity().getBaseContext().getPackageName() );
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // finish() only schedules the finish, so the activity can still start the new one here.
	    fragment.getActivity().startActivity(intent);	
		
	}
}
