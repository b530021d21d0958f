package com.pelridex.msg.fragment;

import android.support.v4.view.ViewPager;

import com.pelridex.msg.util.AppUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	PageChangeListener(HomeFragment homefragment) {
	    fragment = homefragment;
	}

	@Override
	public void onPageScrollStateChanged(int i)
    {
    }

	@Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

	@Override
    public void onPageSelected(int i)
    {
    	// "CAT" is tracked on every page change. Pages 1 to 3 add their own screen name, and page
    	// 0 gets only "CAT".
    	AppUtils.trackScreen("CAT");
    	
        switch(i)
        {
       
        case 1:
            AppUtils.trackScreen("LIST NEW");            
            break;

        case 2:
            AppUtils.trackScreen("LIST TOP");
            // Opening page 2 clears top10_updated.
            AppUtils.setBooleanPref("top10_updated", false);
            break;

        case 3:
            AppUtils.trackScreen("LIST FAV");            
            break;
        }
    }
}
