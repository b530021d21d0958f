/*
 * Delayed task that DrawerToggle posts when the drawer opens. It animates the navigation drawer's
 * play_button through HomeActivity.animateView.
 */
package com.pelridex.msg;

class PlayButtonRunnable implements Runnable {

    final DrawerToggle drawerToggle;
    PlayButtonRunnable(DrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    @Override
    public void run() {
        drawerToggle.activity.animateView(drawerToggle.activity.findViewById(R.id.nav_view).findViewById(R.id.play_button));
    }
}
