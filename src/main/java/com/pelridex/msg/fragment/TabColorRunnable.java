package com.pelridex.msg.fragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Tints the icon of the third tab and repeats the animation step until it is selected.
 */
class TabColorRunnable implements Runnable {
    final int color;
	final int delay;
	final HomeFragment fragment;

	TabColorRunnable(HomeFragment fragment,int color,int nextColor,int delay) {
	    this.fragment = fragment;
		this.color = color;
		this.nextColor = nextColor;
		this.delay = delay;
	}
	final int nextColor;
    public void run()
    {

    	// Assumes the tab at position 2 exists and already has an icon.
    	Drawable icon =  fragment.tabLayout.getTabAt(2).getIcon();
    	PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    	icon.setAlpha(255);
    	icon.setColorFilter(filter);
    	
    	
		fragment.tabLayout.getTabAt(2).setIcon(icon);   	
		
		// The counter lives on the fragment, not in this object, and is incremented on every run.
		// Starting from 0, it reschedules at most 16 times, stopping earlier once isSelected() is true.
		if(fragment.blinkCount++ < 16 && !fragment.tabLayout.getTabAt(2).isSelected())
			fragment.animateTabIcon(nextColor,color,delay);
    }

}
