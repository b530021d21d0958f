package com.pelridex.msg;

/**
 * Second of the staggered animations, posted at 200 ms. Animates imageButton2 inside nav_view.
 */
class ImageButtonRunnable implements Runnable {

    final DrawerToggle drawer;
    ImageButtonRunnable(DrawerToggle drawerLayoutCloseListener) {
        this.drawer = drawerLayoutCloseListener;
    }

    @Override
    public void run() {
        drawer.activity.animateView(drawer.activity.findViewById(R.id.nav_view).findViewById(R.id.imageButton2));
    }
}
