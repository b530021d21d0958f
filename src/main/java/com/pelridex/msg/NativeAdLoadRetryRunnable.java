/*
 * Delayed task posted by NativeAdLoadedListener to request one more AdMob native ad from
 * HomeActivity.
 */
package com.pelridex.msg;

class NativeAdLoadRetryRunnable implements Runnable {

    final NativeAdLoadedListener listener;
    NativeAdLoadRetryRunnable(NativeAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.loadAdmobNative();
    }
}
