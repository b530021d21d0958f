/*
 * Home screen pager adapter that serves pages from its HomeFragment: getItem() and getPageTitle()
 * index that fragment's tabPages, and getCount() is the length of its tabTitles, so both arrays
 * must line up.
 */
package com.pelridex.msg.fragment;

import com.pelridex.msg.data.TabPage;
import com.pelridex.msg.db.MessageDao;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final HomeFragment fragment;

	TabPage tabs[];

	public HomePagerAdapter(HomeFragment fragment, android.support.v4.app.FragmentManager fragmentManager,TabPage[] tabs) {
	    super(fragmentManager);
	    this.fragment = fragment;
		// Each construction also reloads the shared static HomeFragment.items with category counts
		// from MessageDao.
		HomeFragment.items = MessageDao.getCategoriesWithCounts(fragment.hostActivity);
		this.tabs = tabs;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position)
    {
		return fragment.tabPages[position].createFragment();
    }

	@Override
    public int getCount()
    {
        return fragment.tabTitles.length;
    }

	@Override
    public CharSequence getPageTitle(int position)
    {
        switch(position)
        {
      
        default:
            return fragment.tabPages[position].getTitle();
       }
    }


}
