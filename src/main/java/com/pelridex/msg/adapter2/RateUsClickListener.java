package com.pelridex.msg.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class RateUsClickListener implements View.OnClickListener {
    final RateUsViewHolder adapter;

    RateUsClickListener(RateUsViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // The rated flag is stored first, so it stays set even if the steps below throw or there
        // is no listener.
        AppUtils.setBooleanPref(adapter.context, PrefKeys.isRated, true);
        try {
            if (adapter.listener != null) {
                // The card's row is dropped from the adapter list before the store page from
                // app_play_url is opened.
                adapter.listener.items.remove(adapter.getAdapterPosition());
                adapter.listener.notifyItemRemoved(adapter.getAdapterPosition());
                adapter.listener.notifyItemRangeChanged(adapter.getAdapterPosition(), adapter.listener.items.size());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adapter.context.getResources().getString(R.string.app_play_url)));
                adapter.context.startActivity(intent);

                // The last field is the p_version preference, or 316 when it is unset.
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
