/*
 * Listens to HomeActivity's fragment back stack and switches the screen between the tabbed home
 * view and a pushed fragment. It passes a boolean to activity.syncDrawerToggle, expands or
 * collapses the app bar, and shows or hides the home_fragment2 view, the tab layout and the view
 * pager.
 */
package com.pelridex.msg;

import android.view.View;

import com.pelridex.msg.util.AppUtils;

/**
 * Keeps HomeActivity's layout in step with activity.getSupportFragmentManager().getBackStackEntryCount(): zero restores the tabbed home view,
 * any other value hides it.
 */
class BackStackChangedListener implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {

    final HomeActivity activity;

    BackStackChangedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {

            // An empty back stack passes true to syncDrawerToggle and clears the collapsing
            // toolbar title before the app bar expands with animation.
            activity.syncDrawerToggle(true);
            activity.collapsingToolbar.setTitle("");
            if (activity.appBar != null) {
                activity.appBar.setExpanded(true, true);
            }

            // If the current layout has no home_fragment2 view, the tab layout and view pager keep
            // whatever visibility they had in this branch.
            if (activity.findViewById(R.id.home_fragment2) != null) {
                activity.findViewById(R.id.home_fragment2).setVisibility(View.VISIBLE);
                activity.getTabLayout().setVisibility(View.VISIBLE);
                activity.getViewPager().setVisibility(View.VISIBLE);
            }

        } else {
            activity.getTabLayout().setVisibility(View.GONE);
            activity.getSupportFragmentManager().beginTransaction();


            if (activity.findViewById(R.id.home_fragment2) != null) {
                if (activity.findViewById(R.id.home_fragment2) != null) {
                    // The home fragment view becomes INVISIBLE and keeps its layout space, while
                    // the tabs and pager become GONE.
                    activity.findViewById(R.id.home_fragment2).setVisibility(View.INVISIBLE);
                    activity.getTabLayout().setVisibility(View.GONE);
                    activity.getViewPager().setVisibility(View.GONE);
                }
            }
            activity.syncDrawerToggle(false);
            activity.appBar.setExpanded(false, true);

        }
        AppUtils.logDebug("Change", activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
