/*
 * Handles the "yes" button of the edit-or-share dialog. It opens a ShareFragment for the message
 * at the captured position, with -1 as its second argument, and adds it over the container on the
 * back stack so Back returns to the pager.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;

class EditConfirmListener implements DialogInterface.OnClickListener {
	final int position;
	final MessagePagerFragment owner;

	EditConfirmListener(MessagePagerFragment fragment, int position) {
		owner = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShareFragment fragment = ShareFragment.newInstance(((MsgModel) owner.adapter.messages
				.get(position)).id, -1);
		android.support.v4.app.FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();

		// Only message type 1 gets slide animations.
		if (owner.msgType == 1)
			ft.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit,
					R.anim.slide_right_enter, R.anim.slide_right_exit);

		ft.add(R.id.container, fragment);
		ft.addToBackStack(null);
		ft.commit();

	}
}
