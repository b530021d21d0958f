/*
 * Handles a tap on the invite card. It turns the invite preference off, asks HomeActivity to send
 * an invitation, then takes the card's row out of the owning MessageAdapter and sends an analytics
 * event.
 */
package com.pelridex.msg.adapter2;

import android.view.View;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class InviteCardClickListener implements View.OnClickListener {

    final InviteViewHolder owner;

    InviteCardClickListener(InviteViewHolder owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.setBooleanPref(owner.context, PrefKeys.invite, false);

                    // The cast needs the holder's context to be HomeActivity. Any other context
                    // throws, which is only printed, so the row is still removed.
                    try{
                        if(owner.context!=null) {
                            ((HomeActivity)owner.context).sendInvitation();
                        }
                    }catch (Exception e){
                        try{
                            e.printStackTrace();
                        }catch(Exception ex){
                            ex.printStackTrace();
                            return;
                        }
                    }
                    try {
                        if(owner.adapter==null)return;
                        // Removes by the holder's current adapter position, so the row that was
                        // tapped is dropped; the range change then rebinds rows from there on.
                        owner.adapter.items.remove(owner.getAdapterPosition());
                        owner.adapter.notifyItemRemoved(owner.getAdapterPosition());
                        owner.adapter.notifyItemRangeChanged(owner.getAdapterPosition(), owner.adapter.items.size());

                        AppUtils.sendEvent("RATING","support_us","invite", String.valueOf(AppUtils.getIntPref("p_version",316)));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
    }
};
