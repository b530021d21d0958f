/*
 * Yes-button handler for MessageEditFragment's image prompt: opens ImagesActivity with id and
 * title lists paired by index, then dismisses the dialog.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelridex.msg.img.ImagesActivity;

import java.util.ArrayList;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
	final MessageEditFragment fragment;

	ImagePickDialogListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.getActivity(), ImagesActivity.class);
	    ArrayList<String>titles = new ArrayList<String>();
	    ArrayList<String>ids = new ArrayList<String>();
	    ids.add("72157651283400736");
	    ids.add("72157654882786491");        
	    titles.add("h1");
	    titles.add("h2");        
	    intent.putStringArrayListExtra("ps_ids",ids);
	    intent.putStringArrayListExtra("ps_titles",titles);
	    // Request code 100 must match the check in MessageEditFragment.onActivityResult();
	    // launching from the fragment rather than the activity delivers the result there.
	    fragment.startActivityForResult(intent,100);
	    
	    dialog.dismiss();
		
	}
}
