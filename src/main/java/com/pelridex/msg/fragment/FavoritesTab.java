package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

/**
 * Like the other category tabs, but passes 2 to MessageListFragment.newInstance.
 */
class FavoritesTab extends  TabPage{
	final HomeFragment fragment;

	FavoritesTab(HomeFragment homefragment, int i, String s) {
	    super(i, s);
	    fragment = homefragment;
	}

	public android.support.v4.app.Fragment createFragment()
	    {
	        return MessageListFragment.newInstance(2,null);
	    }
}
