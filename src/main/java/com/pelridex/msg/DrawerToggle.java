/*
 * Drawer toggle for HomeActivity that adds two things to the standard ActionBarDrawerToggle
 * behaviour: it hides the collapsing toolbar title while the drawer is open, and it staggers
 * animations on three navigation buttons. Opening posts MsgsButtonRunnable, ImageButtonRunnable
 * and PlayButtonRunnable, and each one calls activity.animateView on its button. Both open and
 * close resync activity.drawerToggle before calling the superclass.
 */
package com.pelridex.msg;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelridex.msg.util.AppUtils;

/**
 * onDrawerOpened(View) saves the toolbar title into activity.title and blanks it, and onDrawerClosed(View) puts the saved
 * title back.
 */
class DrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final HomeActivity activity;

    DrawerToggle(HomeActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState)
    {
        super.onDrawerStateChanged(newState);
        AppUtils.logDebug("onDrawerStateChanged");
    }

    @Override
    public void onDrawerOpened(View view)
    {
        // Only a non-empty title is saved, so reopening while the title is already blank keeps the
        // earlier saved activity.title.
        if(activity.collapsingToolbar!=null && activity.collapsingToolbar.getTitle().length()>0)
        {
            activity.title = (String)activity.collapsingToolbar.getTitle();
        }
        activity.collapsingToolbar.setTitle("");
        if(activity.collapsingToolbar!=null && activity.collapsingToolbar.getTitle().length()>0) activity.collapsingToolbar.setTitle("");

        // Delays of 100, 200 and 300 ms make the msgs, image and play buttons animate one after
        // another.
        activity.findViewById(R.id.nav_view).findViewById(R.id.msgs_button).postDelayed(new MsgsButtonRunnable(this),100);
        activity.findViewById(R.id.nav_view).findViewById(R.id.imageButton2).postDelayed(new ImageButtonRunnable(this),200);
        activity.findViewById(R.id.nav_view).findViewById(R.id.play_button).postDelayed(new PlayButtonRunnable(this),300);


        try {
            activity.drawerToggle.syncState();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset)
    {
        super.onDrawerSlide(view, slideOffset);
    }

    @Override
    public void onDrawerClosed(View view)
    {
        // An empty activity.title leaves the toolbar title blank after the drawer closes.
        if(activity.title.length()>0 && activity.collapsingToolbar!=null) activity.collapsingToolbar.setTitle(activity.title);
        try {
            activity.drawerToggle.syncState();
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        super.onDrawerClosed(view);
    }
}
