/*
 * Handles the "no" button of the edit-or-share dialog: it shares the text of the message at the
 * index captured when the dialog opened through the owner's chooser, then dismisses the dialog.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.data.MsgModel;

class ShareClickListener implements DialogInterface.OnClickListener
{
  final int position;
  final MessagePagerFragment owner;

  ShareClickListener(MessagePagerFragment fragment, int position)
  {
	owner = fragment;
	this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
	
	owner.shareText(((MsgModel)owner.adapter.messages.get(this.position)).text);
	dialog.dismiss();
  }
}
