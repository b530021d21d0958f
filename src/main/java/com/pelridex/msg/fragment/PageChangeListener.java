/*
 * Pager listener that acts only on page selection: every selection is tracked as "CAT", and pages
 * 1 to 3 also track their own list screen.
 */
package com.pelridex.msg.fragment;

import android.support.v4.view.ViewPager;

import com.pelridex.msg.util.AppUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	PageChangeListener(HomeFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state)
    {
    }

	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

	@Override
    public void onPageSelected(int position)
    {
    	AppUtils.trackScreen("CAT");
    	
        // Page 0 and any other position record only the "CAT" event.
        switch(position)
        {
       
        case 1:
            AppUtils.trackScreen("LIST NEW");            
            break;

        case 2:
            AppUtils.trackScreen("LIST TOP");
            // Selecting page 2 also sets the "top10_updated" preference to false.
            AppUtils.setBooleanPref("top10_updated", false);
            break;

        case 3:
            AppUtils.trackScreen("LIST FAV");            
            break;
        }
    }
}
