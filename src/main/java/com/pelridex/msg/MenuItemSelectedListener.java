/*
 * Forwards navigation drawer selections to HomeActivity.onOptionsItemSelected after setting the
 * is_user_learned preference to true.
 */
package com.pelridex.msg;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.pelridex.msg.util.AppUtils;

class MenuItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    final HomeActivity activity;

    MenuItemSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        AppUtils.setBooleanPref(activity,"is_user_learned",true);
        activity.onOptionsItemSelected(menuItem);
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }
}
