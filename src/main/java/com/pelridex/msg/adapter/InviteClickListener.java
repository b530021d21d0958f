/*
 * On a tap of the invite card, asks the hosting HomeActivity to send an invitation, removes the
 * card from the adapter's list, and logs an invite analytics event.
 */
package com.pelridex.msg.adapter;

import android.view.View;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.util.AppUtils;

class InviteClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final int position;

    InviteClickListener(MessageListAdapter messageListAdapter, int position) {
        this.adapter = messageListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If the context is not a HomeActivity, the cast fails and is only printed, so the card is
        // still removed below.
        try {
            ((HomeActivity) adapter.context).sendInvitation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            adapter.items.remove(position);

            adapter.notifyItemRemoved(position);

            adapter.notifyItemRangeChanged(position, adapter.items.size());

            AppUtils.sendEvent("RATING", "support_us", "invite", String.valueOf(AppUtils.getIntPref("p_version", 316)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
