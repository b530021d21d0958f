/*
 * Click handler for MessageEditFragment's copy button: copies the editor text to the clipboard
 * through AppUtils, skipping the copy while the editor is null or empty.
 */
package com.pelridex.msg.fragment;

import android.view.View;

import com.pelridex.msg.util.AppUtils;

class EditorCopyClickListener implements View.OnClickListener {
	final MessageEditFragment fragment;

	EditorCopyClickListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		 if(fragment.editor != null && fragment.editor.getText().length()>0)
	        {
	        	AppUtils.copyToClipboard(String.valueOf(fragment.editor.getText()));
	        	
	        }
		
	}        	
}
