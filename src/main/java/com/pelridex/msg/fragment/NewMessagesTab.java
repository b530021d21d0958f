package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

/**
 * Like the other category tabs, but passes 4 to MessageListFragment.newInstance.
 */
class NewMessagesTab extends  TabPage{
	final HomeFragment fragment;

	NewMessagesTab(HomeFragment homefragment, int i, String s) {
	    super(i, s);
	    fragment = homefragment;
	}

	public android.support.v4.app.Fragment createFragment()
	    {
	        return MessageListFragment.newInstance(4,null);
	    }
}
