package com.pelridex.msg;

/**
 * Posted with a 100 ms delay by DrawerToggle. Animates msgs_button inside nav_view.
 */
class MsgsButtonRunnable implements Runnable {

    final DrawerToggle drawer;
    MsgsButtonRunnable(DrawerToggle drawerLayoutCloseListener) {
        this.drawer = drawerLayoutCloseListener;
    }

    @Override
    public void run() {
        drawer.activity.animateView(drawer.activity.findViewById(R.id.nav_view).findViewById(R.id.msgs_button));
    }
}
