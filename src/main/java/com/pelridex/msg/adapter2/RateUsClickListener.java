/*
 * Handles a tap on the rate-us card. It records in preferences that the user rated and removes the
 * card's item from the adapter's list with matching notifications. It then opens the app_play_url
 * string with an ACTION_VIEW intent and sends a rating event carrying the "p_version" preference.
 * An exception after the flag is stored is logged and stops the remaining steps.
 */
package com.pelridex.msg.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class RateUsClickListener implements View.OnClickListener {
    final RateUsViewHolder holder;

    RateUsClickListener(RateUsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // The rated flag is stored first, so it stays set even if the steps below throw or there
        // is no adapter.
        AppUtils.setBooleanPref(holder.context, PrefKeys.isRated, true);
        try {
            if (holder.adapter != null) {
                // Removing index 3 from 10 items leaves 9, so the range notification starts at 3
                // with a count of 9.
                holder.adapter.items.remove(holder.getAdapterPosition());
                holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                holder.adapter.notifyItemRangeChanged(holder.getAdapterPosition(), holder.adapter.items.size());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(holder.context.getResources().getString(R.string.app_play_url)));
                holder.context.startActivity(intent);

                AppUtils.sendEvent(
                        "RATING",
                        "support_us",
                        "rate",
                        String.valueOf(AppUtils.getIntPref("p_version", 316)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
