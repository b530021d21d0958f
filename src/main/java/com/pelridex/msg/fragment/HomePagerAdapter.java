package com.pelridex.msg.fragment;

import java.util.Locale;

import com.pelridex.msg.data.TabPage;
import com.pelridex.msg.db.MessageDao;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final HomeFragment fragment;

	TabPage tabs[];

	public HomePagerAdapter(HomeFragment homefragment, android.support.v4.app.FragmentManager i,TabPage[] tabs1) {
	    super(i);
	    fragment = homefragment;
		// Refreshes the static HomeFragment.items each time an adapter is created.
		HomeFragment.items = MessageDao.getCategoriesWithCounts(fragment.hostActivity);
		tabs = tabs1;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int i)
    {
		// Pages come from fragment.tabPages, not the tabs argument, while the count comes from
		// fragment.tabTitles. Both arrays must have the same length.
		return fragment.tabPages[i].createFragment();
    }

	@Override
    public int getCount()
    {
        return fragment.tabTitles.length;
    }

	@Override
    public CharSequence getPageTitle(int i)
    {
        java.util.Locale locale = Locale.getDefault();
        switch(i)
        {
      
        default:
            return fragment.tabPages[i].getTitle();
       }
    }


}
