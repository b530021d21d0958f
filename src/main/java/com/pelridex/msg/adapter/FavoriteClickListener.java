/*
 * Toggles a message's favourite state on tap. It marks data as changed in preferences, writes the
 * new flag through MessageDao, flips the model, starts the adapter's flip animation and recolours
 * the icon. In view mode 2 the card is then removed from the adapter's list, and otherwise the
 * entry at the captured position gets the new flag.
 */
package com.pelridex.msg.adapter;

import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

/**
 * Toggles the favourite state, which is kept in MsgModel.isFavorite, for one message.
 */
class FavoriteClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final MsgModel dto;
    /**
     * Applied while the item is a favourite; normalFilter is the theme icon filter used otherwise.
     */
    final PorterDuffColorFilter favFilter;
    final PorterDuffColorFilter normalFilter;
    final int position;

    FavoriteClickListener(MessageListAdapter messageListAdapter, MsgModel dto, PorterDuffColorFilter favFilter, PorterDuffColorFilter normalFilter, int position) {
        this.adapter = messageListAdapter;
        this.dto = dto;
        this.favFilter = favFilter;
        this.normalFilter = normalFilter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the database write, so the change flag is raised even if the write throws.
        AppUtils.setBooleanPref("data_change", true);
        int isFav = 0;
        if (dto.isFavorite) {
            isFav = 0;
        } else {

            isFav = 1;
        }
        // Writes the new state (1 when the item was not a favourite, 0 when it was) before
        // dto.isFavorite is flipped.
        MessageDao.setFavorite(dto.id, adapter.context, isFav);
        dto.isFavorite = !dto.isFavorite;
        int resID = R.drawable.ic_action_fav;
        if (dto.isFavorite) {
            resID = R.drawable.ic_action_fav_set;
        }
        // resID is the drawable for the new state: ic_action_fav_set after becoming a favourite,
        // ic_action_fav after losing it.
        adapter.animateFavIcon((ImageView) v, resID, dto.isFavorite);

        if (dto.isFavorite) {
            ((ImageView) v).setColorFilter(favFilter);
        } else {
            ((ImageView) v).setColorFilter(normalFilter);
        }


        // view mode 2 drops the toggled item from the list
        if (adapter.viewMode == 2)

        {
            // Example: with 5 items and position 1, item 1 is removed, then positions from 1 on (4
            // items remain) are marked changed so later cards rebind.
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.items.size());
        } else

        {
            // An out-of-range position or an entry that is not a MsgModel throws here; the
            // exception is printed and the icon keeps its new state.
            try {
                ((MsgModel) adapter.items.get(position)).isFavorite = dto.isFavorite;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

}
