/*
 * Handles the go-to dialog's OK button: closes it and scrolls the pager, animated, to
 * owner.position as set by GotoValueListener.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

class GotoOkListener implements DialogInterface.OnClickListener
{
  final MessagePagerFragment owner;

  GotoOkListener(MessagePagerFragment fragment)
  {
	owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
	dialog.dismiss();
	owner.pager.setCurrentItem(owner.position, true);
  }
}
