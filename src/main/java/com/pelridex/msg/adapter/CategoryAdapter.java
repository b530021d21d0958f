/*
 * Binds a raw list of CategoryItem objects to cards built entirely in code. onCreateViewHolder
 * makes a CardView that holds a vertical panel of three TextViews, and onBindViewHolder fills them
 * from the item at the bound position. The holder is itself the card's click listener and reads
 * the adapter's listener only at tap time, so setListener works whether it is called before or
 * after binding.
 */
package com.pelridex.msg.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.util.AppUtils;

import java.util.List;

/**
 * Category cards for the grid: each shows the name, the message count and, when the category has
 * new messages, their count. Tapping a card forwards its position to listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The list is untyped, and every entry must be a CategoryItem or onBindViewHolder throws
     * ClassCastException. After replacing it, the adapter has to be notified before the grid
     * redraws.
     */
    public List items;
    ItemClickCallback listener;

    public CategoryAdapter(List inpItems) {
        this.items = inpItems;
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return items == null ? 0 : items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, because every row is the same category card.
        return new CategoryViewHolder(this, parent.getContext());
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem item = (CategoryItem) items.get(position);
        holder.nameText.setText(item.name);
        // Counts are shown as decimal strings, for example 12 becomes "12". Passing the int to
        // setText directly would look it up as a resource id instead.
        holder.countText.setText(Integer.toString(item.messageCount));
        holder.newText.setText(Integer.toString(item.newCount));
        // newText is filled on every bind but set to GONE when hasNew is false, so it takes no
        // space in the card.
        holder.newText.setVisibility(item.hasNew ? View.VISIBLE : View.GONE);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CategoryAdapter adapter;
        final TextView nameText, countText, newText;

        CategoryViewHolder(CategoryAdapter adapter, Context context) {
            super(new CardView(context));
            this.adapter = adapter;
            CardView card = (CardView) itemView;
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            // These padding values are in pixels.
            panel.setPadding(16, 16, 16, 16);
            nameText = new TextView(context);
            countText = new TextView(context);
            newText = new TextView(context);
            panel.addView(nameText);
            panel.addView(countText);
            panel.addView(newText);
            card.addView(panel);
            // RecyclerView requires its own LayoutParams on item views. Full width with wrap
            // height makes each card span its column.
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A theme without these attributes keeps the default colours.
            try {
                card.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
                nameText.setTextColor(AppUtils.getThemeColor(R.attr.catTextColor));
                countText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
                newText.setTextColor(AppUtils.getThemeColor(R.attr.colorAccent));
            } catch (Exception e) {
                e.printStackTrace();
            }
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while a layout update is pending,
                // and the listener receives that value as it is.
                adapter.listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
