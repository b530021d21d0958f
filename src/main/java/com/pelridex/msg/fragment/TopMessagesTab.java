/*
 * Tab page that returns a new MessageListFragment from newInstance(3, null) on each
 * createFragment() call.
 */
package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

class TopMessagesTab extends  TabPage{
	final HomeFragment fragment;

	TopMessagesTab(HomeFragment fragment, int position, String title) {
	    super(position, title);
	    this.fragment = fragment;
	}

	public android.support.v4.app.Fragment createFragment()
	    {
	        return MessageListFragment.newInstance(3,null);
	    }
}
