package com.pelridex.msg.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;

import com.pelridex.msg.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
	final HomeFragment fragment;

	TabSelectionListener(HomeFragment homefragment) {
	    fragment = homefragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab t)
    {
       	try{
       		// Selection sets alpha 255 and onTabUnselected() sets 100, so the current tab stands out.
       		t.getIcon().setAlpha(255);
       		// For the tab where getPosition() is 2, the star icon is reapplied with a white tint.
       		if(t.getPosition() == 2)
    		{
    			Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(fragment.hostActivity, R.drawable.ic_action_star);
            	int color = Color.WHITE;
            	drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);	
            	t.setIcon(drawable);            
    		}
       	}
       	catch(Exception e)
       	{
       		e.printStackTrace();
       	}
        // Runs even when the icon update above threw.
        if(fragment.viewPager.getCurrentItem() != t.getPosition())
            fragment.viewPager.setCurrentItem(t.getPosition(), true);
    }

	@Override
    public void onTabUnselected(TabLayout.Tab t)
    {
       	t.getIcon().setAlpha(100);
    }

	@Override
    public void onTabReselected(TabLayout.Tab bk)
    {
    }

}
