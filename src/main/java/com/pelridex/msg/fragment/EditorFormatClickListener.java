/*
 * Click handler for the editor's format button. With a non-null editor it opens the format dialog
 * when there is text, or shows a red no_text toast when the text is empty. When the editor is
 * null, the tap does nothing.
 */
package com.pelridex.msg.fragment;

import android.view.View;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

class EditorFormatClickListener implements View.OnClickListener {
	final MessageEditFragment fragment;

	EditorFormatClickListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
	      
        // Same checks as the action_format menu item. showFormatDialog repeats the empty check.
        if(fragment.editor != null )
        {
            if(fragment.editor.getText().length()>0)
        	fragment.showFormatDialog();		 
            else
            	AppUtils.showToast(fragment.getString(R.string.no_text), Style.RED);		            
        }
		
	}        	
}
