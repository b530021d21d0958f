/*
 * Caches a row's card and checkbox so CatShowAdapter can fill them on each bind.
 */
package com.pelridex.msg.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.pelridex.msg.R;

public class CatViewHolder extends RecyclerView.ViewHolder {

    public CardView card;
    public CheckBox checkBox;

    public CatViewHolder(View itemView) {
        super(itemView);
        card = (CardView)itemView.findViewById(R.id.cv);
        // The checkbox lookup runs inside the card, not the whole row.
        checkBox = (CheckBox) card.findViewById(R.id.checkBox);

    }

}
