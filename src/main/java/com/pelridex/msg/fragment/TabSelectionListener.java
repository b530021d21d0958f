package com.pelridex.msg.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.bk;

import com.pelridex.msg.R;

class TabSelectionListener implements android.support.design.widget.bg {
	final HomeFragment fragment;

	TabSelectionListener(HomeFragment homefragment) {
	    fragment = homefragment;
	}

	@Override
	public void a(bk t)
    {
       	try{
       		// Selection sets alpha 255 and b() sets 100, so the current tab stands out.
       		t.b().setAlpha(255);
       		// For the tab where c() is 2, the star icon is reapplied with a white tint.
       		if(t.c() == 2)
    		{
    			Drawable drawable = android.support.v4.b.a_2.a(fragment.hostActivity, R.drawable.ic_action_star);
            	int color = Color.WHITE;
            	drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);	
            	t.a(drawable);            
    		}
       	}
       	catch(Exception e)
       	{
       		e.printStackTrace();
       	}
        // Runs even when the icon update above threw.
        if(fragment.viewPager.getCurrentItem() != t.c())
            fragment.viewPager.a(t.c(), true);
    }

	@Override
    public void b(bk t)
    {
       	t.b().setAlpha(100);
    }

	@Override
    public void c(bk bk)
    {
    }

}
