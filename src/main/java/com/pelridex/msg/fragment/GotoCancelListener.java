/*
 * Handles the go-to dialog's cancel button: closes the dialog without moving the pager, though
 * owner.position keeps any value the picker already wrote.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

class GotoCancelListener implements DialogInterface.OnClickListener
{
  final MessagePagerFragment owner;

  GotoCancelListener(MessagePagerFragment fragment)
  {
	owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
	dialog.cancel();
  }
}
