/*
 * Toggles a message's favourite state when its favourite icon is tapped. onClick sets the
 * data_change preference, writes the new state through MessageDao, flips the in-memory model, then
 * swaps and tints the icon through the adapter's animateFlip. When the holder's highlightMode is
 * 2, the row is removed from the adapter's item list. Otherwise the list entry at the stored
 * position gets the new state. The position is fixed when the listener is built, so it must still
 * match the row when the click arrives.
 */
package com.pelridex.msg.adapter2;

import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

class FavClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MsgModel model;
    final PorterDuffColorFilter favFilter;
    final PorterDuffColorFilter normalFilter;
    /**
     * Index into holder.adapter.items as it was when the listener was built; onClick does not
     * recompute it.
     */
    final int position;

    FavClickListener(MessageViewHolder holder, MsgModel model, PorterDuffColorFilter favFilter, PorterDuffColorFilter normalFilter, int position) {
        this.holder = holder;
        this.model = model;
        this.favFilter = favFilter;
        this.normalFilter = normalFilter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sets data_change to true on every click, before any other step runs.
        AppUtils.setBooleanPref("data_change", true);
        int isFav = 1;

        // The model's isFavorite field is the favourite state. 1 is stored when it is
        // currently false, and 0 when it is true.
        if (!model.isFavorite)
            isFav = 1;
        else
            isFav = 0;

        // Writes 1 or 0 for model.id before the in-memory flip, so once the next line runs the
        // stored value and isFavorite agree.
        MessageDao.setFavorite(model.id, holder.context, isFav);
        // Flipped after the database write, so from here on isFavorite holds the new state.
        model.isFavorite = !model.isFavorite;

        int res = R.drawable.ic_action_fav;
        if (model.isFavorite)
            res = R.drawable.ic_action_fav_set;
        else
            res = R.drawable.ic_action_fav;

        // res is picked from the already flipped state: a click on a non-favourite sets isFavorite
        // to true and passes ic_action_fav_set.
        this.holder.adapter.animateFlip(((ImageView) v), res, model.isFavorite);

        if (model.isFavorite) {
            ((ImageView) v).setColorFilter(favFilter);
        } else {
            ((ImageView) v).setColorFilter(normalFilter);
        }

        // In highlightMode 2 the row is removed, and the range notification re-binds rows from
        // position onward, using the new list size as the count.
        if (holder.highlightMode == 2) {
            this.holder.adapter.items.remove(position);
            this.holder.adapter.notifyItemRemoved(position);
            this.holder.adapter.notifyItemRangeChanged(position, this.holder.adapter.items.size());
        } else {
            // Copies the new state into the list entry at position; a failed cast or an
            // out-of-range index is only printed.
            try {
                ((MsgModel) this.holder.adapter.items.get(position)).isFavorite = model.isFavorite;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
