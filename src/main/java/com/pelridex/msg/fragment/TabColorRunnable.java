package com.pelridex.msg.fragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Tints the icon of the third tab and repeats the animation step until it is selected.
 */
class TabColorRunnable implements Runnable {
    final int color;
	final int tabIndex;
	final HomeFragment fragment;

	TabColorRunnable(HomeFragment homefragment,int color,int index,int tabIndex) {
	    fragment = homefragment;
		this.color = color;
		this.index = index;
		this.tabIndex = tabIndex;
	}
	final int index;
    public void run()
    {

    	// Assumes the tab at position 2 exists and already has an icon.
    	Drawable myIcon =  fragment.tabLayout.getTabAt(2).getIcon();
    	PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    	myIcon.setAlpha(255);
    	myIcon.setColorFilter(filter);
    	
    	
		fragment.tabLayout.getTabAt(2).setIcon(myIcon);   	
		
		// The counter lives on the fragment, not in this object, and is incremented on every run.
		// Starting from 0, it reschedules at most 16 times, stopping earlier once isSelected() is true.
		if(fragment.tabIndex++ < 16 && !fragment.tabLayout.getTabAt(2).isSelected())
			fragment.animateTabBackground(index,color,tabIndex);
    }

}
