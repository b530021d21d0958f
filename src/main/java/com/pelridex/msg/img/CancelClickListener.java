/*
 * Closes the activity with RESULT_CANCELED and an empty Intent, so the caller gets no image;
 * ImagesActivity wires it to its button.
 */
package com.pelridex.msg.img;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ImagesActivity activity;

	CancelClickListener(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent());
		activity.finish();
	}
}
