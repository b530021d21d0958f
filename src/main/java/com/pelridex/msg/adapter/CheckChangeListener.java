package com.pelridex.msg.adapter;

import android.widget.CompoundButton;

import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;

/**
 * Copies a checkbox change into the item's isShown flag and persists it through MessageDao under
 * the item's id.
 */
class CheckChangeListener  implements CompoundButton.OnCheckedChangeListener {

    final CatShowAdapter adapter;
    final int position;

    CheckChangeListener(CatShowAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((CategoryItem) adapter.items.get(position)).isShown = isChecked;
        // Checked is stored as 1 and unchecked as 0.
        MessageDao.setCategoryShown(((CategoryItem) adapter.items.get(position)).id, adapter.context, isChecked ? 1 : 0);
    }
}
