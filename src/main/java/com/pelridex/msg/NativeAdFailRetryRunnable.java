/*
 * Delayed retry posted by NativeAdFailListener. It requests another AdMob native ad through the
 * listener's HomeActivity.
 */
package com.pelridex.msg;

class NativeAdFailRetryRunnable implements Runnable {

    final NativeAdFailListener listener;
    NativeAdFailRetryRunnable(NativeAdFailListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.loadAdmobNative();
    }
}
