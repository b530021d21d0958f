/*
 * Tab page that returns a new CategoryListFragment on each createFragment() call, with position
 * and title kept by TabPage.
 */
package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;

class CategoriesTab extends TabPage {
	final HomeFragment fragment;

	CategoriesTab(HomeFragment fragment, int position, String title) {
	    super(position, title);
	    this.fragment = fragment;
	}

	public android.support.v4.app.Fragment createFragment()
    {
        return new CategoryListFragment();
    }
}
