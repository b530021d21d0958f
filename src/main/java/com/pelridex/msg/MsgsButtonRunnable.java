/*
 * Delayed task that DrawerToggle posts when the drawer opens. It animates the navigation drawer's
 * msgs_button through HomeActivity.animateView.
 */
package com.pelridex.msg;

class MsgsButtonRunnable implements Runnable {

    final DrawerToggle drawerToggle;
    MsgsButtonRunnable(DrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    @Override
    public void run() {
        drawerToggle.activity.animateView(drawerToggle.activity.findViewById(R.id.nav_view).findViewById(R.id.msgs_button));
    }
}
