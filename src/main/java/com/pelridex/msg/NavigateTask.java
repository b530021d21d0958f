/*
 * Runnable that SplashActivity.scheduleNavigation posts with a delay; it calls that splash's
 * goToHome.
 */
package com.pelridex.msg;

class NavigateTask
implements Runnable {
    final SplashActivity activity;

    NavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goToHome();
    }
}
