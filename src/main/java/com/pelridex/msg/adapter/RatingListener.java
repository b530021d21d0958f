/*
 * Receives the +1 button's click for the recommend card. It removes that card, stores
 * is_recommended, starts the intent the button supplies for a result with request code 10, and
 * logs a recommend event.
 */
package com.pelridex.msg.adapter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;
import com.pelridex.msg.util.AppUtils;

class RatingListener implements PlusOneButton.OnPlusOneClickListener {
    final MessageListAdapter adapter;
    final int position;

    RatingListener(MessageListAdapter messageListAdapter, int position) {
        this.adapter = messageListAdapter;
        this.position = position;
    }

    @Override
    public void onPlusOneClick(Intent data) {
        try {
            adapter.items.remove(position);

            adapter.notifyItemRemoved(position);

            // Written after the removal, so an exception from remove skips this flag and
            // everything after it.
            AppUtils.setBooleanPref(adapter.context, "is_recommended", true);
            adapter.notifyItemRangeChanged(position, adapter.items.size());
            ((Activity) adapter.context).startActivityForResult(data, 10);
            AppUtils.sendEvent("RATING", "support_us", "recommend", String.valueOf(AppUtils.getIntPref("p_version", 316)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
