/*
 * Delayed task that DrawerToggle posts when the drawer opens. It animates the navigation drawer's
 * imageButton2 through HomeActivity.animateView.
 */
package com.pelridex.msg;

class ImageButtonRunnable implements Runnable {

    final DrawerToggle drawerToggle;
    ImageButtonRunnable(DrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    @Override
    public void run() {
        drawerToggle.activity.animateView(drawerToggle.activity.findViewById(R.id.nav_view).findViewById(R.id.imageButton2));
    }
}
