/*
 * Click handler for MessageEditFragment's share button: hands the editor text to the fragment's
 * shareText() chooser, doing nothing while the editor is null or empty.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class EditorShareClickListener implements View.OnClickListener {
	final MessageEditFragment fragment;

	EditorShareClickListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
        if(fragment.editor != null && fragment.editor.getText().length()>0)
        	fragment.shareText(String.valueOf(fragment.editor.getText()));		        		        
		
	}        	
}
