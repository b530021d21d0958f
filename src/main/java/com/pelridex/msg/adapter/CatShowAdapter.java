package com.pelridex.msg.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.msg.R;
import com.pelridex.msg.data.CategoryItem;

import java.util.List;

/**
 * Shows CategoryItem rows as checkboxes labelled with each item's name. Toggling one stores its
 * visibility, and tapping a card forwards the row position to listener.
 */
public class CatShowAdapter extends RecyclerView.Adapter {

    public List items;
    Context context=null;

    ItemClickCallback listener;

    public CatShowAdapter(List inpItems) {
        this.items = inpItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CatViewHolder createHolder(ViewGroup parent, int viewType) {
        // context is captured here. bindHolder and CheckChangeListener read it, so it stays null
        // until this method has created a holder.
        this.context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_show_item, parent, false);
        return new CatViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CatViewHolder) holder, position);
    }

    public void bindHolder(CatViewHolder holder, int position) {

        // The label comes from the name field, while CheckChangeListener persists by the id field.
        String title = ((CategoryItem) items.get(position)).name;
        try {
            // The font is loaded from assets on every bind. If loading fails, the error is only
            // logged and the checkbox keeps its default typeface.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/stc.otf");
            holder.checkBox.setTypeface(face);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.checkBox.setText(title);
        holder.card.setTag(items.get(position));

        // The previous row's listener is dropped first, so that setChecked does not store this
        // row's state under the position the holder was bound to before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(((CategoryItem) items.get(position)).isShown);

        // A new listener is attached on each bind so it carries this row's position.
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position ));

        holder.card.setOnClickListener( new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
