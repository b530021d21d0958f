/*
 * Touch listener that never consumes an event: onTouch returns false, so the view's normal touch
 * handling still runs.
 */
package com.pelridex.msg;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener
implements View.OnTouchListener {
    final SplashActivity activity;

    SplashTouchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
