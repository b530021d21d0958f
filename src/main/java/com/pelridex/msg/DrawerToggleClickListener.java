/*
 * Click handler for the drawer toggle's navigation button in HomeActivity. It pops the top
 * fragment back-stack entry and then resyncs activity.drawerToggle.
 */
package com.pelridex.msg;

import android.view.View;

import com.pelridex.msg.util.AppUtils;

class DrawerToggleClickListener implements android.view.View.OnClickListener {

    final HomeActivity activity;

    DrawerToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logDebug("mDrawerToggle onClick");
        // Runs activity.getSupportFragmentManager().popBackStack() first, then activity.drawerToggle.syncState(), where an exception is only
        // printed.
        activity.getSupportFragmentManager().popBackStack();
        
        // popBackStack only enqueues the pop, so this sync runs before BackStackChangedListener
        // reacts to the new entry count.
        try {
            activity.drawerToggle.syncState();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
