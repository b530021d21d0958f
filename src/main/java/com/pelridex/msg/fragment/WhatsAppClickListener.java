/*
 * Shares the editor text and any saved image file straight to the com.whatsapp package. Failures
 * from the share are only logged.
 */
package com.pelridex.msg.fragment;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final ShareFragment owner;

    WhatsAppClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.shareMessage(true, owner.imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
