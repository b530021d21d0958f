/*
 * Applies the format chosen in the format dialog to the current message. It reloads the stored
 * text from MessageDao and formats it with AppUtils.formatText unless the choice means none. The
 * result goes into the in-memory message and owner.currentText, and onto the text view of the
 * visible page.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

class TextEditListener implements DialogInterface.OnClickListener {
	final MessagePagerFragment owner;

	TextEditListener(MessagePagerFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// choice 22 means no formatting
			if(which == 22)
				owner.formatIndex = -1;
			else
				owner.formatIndex = which;
			
			((MsgModel) owner.adapter.messages.get(owner.position)).text = MessageDao.getMessage(owner.activity, ((MsgModel) owner.adapter.messages.get(owner.position)).id).text;
			
			// Because the text was reloaded first, formats do not stack: each pick starts from the
			// stored text.
			if (owner.formatIndex != -1) {
				String currentText = ((MsgModel) owner.adapter.messages.get(owner.position)).text;
				((MsgModel) owner.adapter.messages.get(owner.position)).text = AppUtils
						.formatText(currentText, owner.formatIndex);
			}

			// The visible page view is found by its tag, which is the pager's current item index.
			owner.currentText = ((MsgModel) owner.adapter.messages.get(owner.position)).text;
			((TextView) owner.pager.findViewWithTag(owner.pager.getCurrentItem())
					.findViewById(R.id.msg_text))
					.setText(((MsgModel) owner.adapter.messages.get(owner.position)).text);
		} catch (Exception e) {
		}
	}
}
