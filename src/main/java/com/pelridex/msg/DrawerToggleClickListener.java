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
        // Runs activity.f().c() first, then activity.drawerToggle.a(), where an exception is only
        // printed.
        activity.f().c();
        
        try {
            activity.drawerToggle.a();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
