package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

/**
 * Tab page that creates a new CategoryListFragment each time one is requested.
 */
class CategoriesTab extends TabPage {
	final HomeFragment fragment;

	CategoriesTab(HomeFragment homefragment, int i, String s) {
	    super(i, s);
	    fragment = homefragment;
	}

	public android.support.v4.app.Fragment createFragment()
    {
        return new CategoryListFragment();
    }
}
