/*
 * Forwards clicks on the favourite item's custom action view to the menu as that item's action, so
 * onOptionsItemSelected handles them.
 */
package com.pelridex.msg.fragment;

import android.view.Menu;
import android.view.View;

class MenuActionListener
		implements View.OnClickListener {
	final MessagePagerFragment owner;
	final Menu menu;

	MenuActionListener(MessagePagerFragment fragment,
					   Menu menu) {
		owner = fragment;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.performIdentifierAction(owner.favItem.getItemId(), 0);
	}
}
