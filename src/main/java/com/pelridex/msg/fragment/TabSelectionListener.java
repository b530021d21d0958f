package com.pelridex.msg.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;

import com.pelridex.msg.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
	final HomeFragment fragment;

	TabSelectionListener(HomeFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
    {
       	try{
       		// Selection sets alpha 255 and onTabUnselected() sets 100, so the current tab stands out.
       		tab.getIcon().setAlpha(255);
       		// For the tab where getPosition() is 2, the star icon is reapplied with a white tint.
       		if(tab.getPosition() == 2)
    		{
    			Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(fragment.hostActivity, R.drawable.ic_action_star);
            	int color = Color.WHITE;
            	drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);	
            	tab.setIcon(drawable);            
    		}
       	}
       	catch(Exception e)
       	{
       		e.printStackTrace();
       	}
        // Runs even when the icon update above threw.
        if(fragment.viewPager.getCurrentItem() != tab.getPosition())
            fragment.viewPager.setCurrentItem(tab.getPosition(), true);
    }

	@Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
       	tab.getIcon().setAlpha(100);
    }

	@Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

}
