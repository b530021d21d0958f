/*
 * Ad listener for banners built in MessageListAdapter. Only a successful load does anything: it
 * raises the adapter's static adLoadCount and logs it, and all other callbacks are empty.
 */
package com.pelridex.msg.adapter;

import com.google.android.gms.ads.AdListener;
import com.pelridex.msg.util.AppUtils;

class AdLoadListener extends AdListener {
    final MessageListAdapter adapter;

    AdLoadListener(MessageListAdapter messageListAdapter) {
        this.adapter = messageListAdapter;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        // The count is static, so all adapters share it, and its parity picks the size of the next
        // banner built in onCreateViewHolder.
        MessageListAdapter.adLoadCount++;

        AppUtils.logDebug("ADS", MessageListAdapter.adLoadCount);
    }

    @Override
    public void onAdOpened() {

    }
}
