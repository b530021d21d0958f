package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

/**
 * Like the other category tabs, but passes 3 to MessageListFragment.newInstance.
 */
class TopMessagesTab extends  TabPage{
	final HomeFragment fragment;

	TopMessagesTab(HomeFragment homefragment, int i, String s) {
	    super(i, s);
	    fragment = homefragment;
	}

	public android.support.v4.app.Fragment createFragment()
	    {
	        return MessageListFragment.newInstance(3,null);
	    }
}
