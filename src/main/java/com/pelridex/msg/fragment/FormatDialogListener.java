package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

class FormatDialogListener implements DialogInterface.OnClickListener {
	final MessageEditFragment fragment;

	FormatDialogListener(MessageEditFragment fragment) {
	    this.fragment = fragment;
	}

	/**
	 * -1 means restore the unformatted text.
	 */
	private int selectedIndex;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		try
		{
			// item 22 restores the unformatted text
			if(which == 22)
				selectedIndex = -1;
			else
				selectedIndex = which;
			
			if(fragment.message != null && fragment.editor.getText().toString().equals(fragment.message.text))
			{
	
				// Reloads the stored message each time, so a new format replaces the old one
				// instead of stacking on it. Text that the user changed goes to the branch below.
				fragment.message = MessageDao.getMessage(fragment.getActivity(), fragment.message.id);
				
				if(selectedIndex != -1)
				{
					fragment.message.text = AppUtils.formatText(fragment.message.text, selectedIndex);
				}
				
				fragment.editor.setText(fragment.message.text);
			}
			else
			{
				// Without a stored message, or once the user changed its text, the non-empty text is
				// kept in the editor tag as the unformatted source. Later formats and restores use
				// that tag until the user changes the text that the dialog put there; the changed
				// text is then the source.
				if(!fragment.editor.getText().toString().equals(fragment.formattedText))
				   if(fragment.editor.getText().length()>0)
				{
					String text = fragment.editor.getText().toString();
					fragment.editor.setTag(text);
				}
			
				String text = "";
				if(selectedIndex != -1)
				{
					if(fragment.editor.getText().length() > 0)
					text = AppUtils.formatText((String)fragment.editor.getTag(), selectedIndex);
				}
				else if(fragment.editor.getText().length() > 0)
					text = (String)fragment.editor.getTag();
			
				// An empty result leaves the editor unchanged. Any exception in this method is
				// only logged.
				if(!text.isEmpty()) {
					fragment.editor.setText(text);
					fragment.formattedText = text;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
