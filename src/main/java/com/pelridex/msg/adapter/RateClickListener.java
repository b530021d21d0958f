/*
 * Handles a tap on the rate card. It stores is_rated, removes the card from the adapter's list,
 * opens the app_play_url string with an ACTION_VIEW intent and logs a rate event.
 */
package com.pelridex.msg.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

class RateClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final int position;

    RateClickListener(MessageListAdapter messageListAdapter, int position) {
        this.adapter = messageListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set outside the try, so the user counts as having rated even if removal or opening the
        // store fails.
        AppUtils.setBooleanPref(adapter.context, "is_rated", true);
        try {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.items.size());
            // The card is removed before the intent starts, so if startActivity throws, the card
            // is already gone and no event is sent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String playUrl = adapter.context.getResources().getString(R.string.app_play_url);
            intent.setData(Uri.parse(playUrl));
            adapter.context.startActivity(intent);
            AppUtils.sendEvent("RATING", "support_us", "rate", String.valueOf(AppUtils.getIntPref("p_version", 316)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
