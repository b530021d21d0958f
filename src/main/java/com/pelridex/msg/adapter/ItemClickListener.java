/*
 * Forwards a card tap to the adapter's listener, passing the position fixed when bound.
 */
package com.pelridex.msg.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final CatShowAdapter adapter;
    final int position;

    ItemClickListener(CatShowAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
