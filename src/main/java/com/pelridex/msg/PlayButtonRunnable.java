package com.pelridex.msg;

/**
 * Last of the three staggered animations, posted at 300 ms. Animates play_button.
 */
class PlayButtonRunnable implements Runnable {

    final DrawerToggle drawer;
    PlayButtonRunnable(DrawerToggle drawerLayoutCloseListener) {
        this.drawer = drawerLayoutCloseListener;
    }

    @Override
    public void run() {
        drawer.activity.animateView(drawer.activity.findViewById(R.id.nav_view).findViewById(R.id.play_button));
    }
}
