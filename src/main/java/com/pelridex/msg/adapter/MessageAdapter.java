package com.pelridex.msg.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelridex.msg.R;
import com.pelridex.msg.adapter2.AdMobViewHolder;
import com.pelridex.msg.adapter2.FacebookAdViewHolder;
import com.pelridex.msg.adapter2.LoadingViewHolder;
import com.pelridex.msg.adapter2.MessageViewHolder;
import com.pelridex.msg.adapter2.NativeAdViewHolder;
import com.pelridex.msg.adapter2.NativeAppInstallViewHolder;
import com.pelridex.msg.adapter2.InviteViewHolder;
import com.pelridex.msg.adapter2.RateUsViewHolder;
import com.pelridex.msg.adapter2.RecommendViewHolder;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.fragment.MessageListFragment;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import java.util.List;

/**
 * Adapter over mixed MsgModel items. Each item's type field selects the layout and the holder
 * class.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int headerViewType = 1;
    private final int maxItems = 100;
    private CompletionCallback loadMoreListener;
    private boolean loadingMore;
    public ItemActionCallback listener;
    public List items;
    public String searchText = "";
    private int spanCount=2;
    ViewGroup parent = null;
    Context context = null;
    int msgType = 0;

    public MessageAdapter(List inpItems, Context ctx) {
        this.items = inpItems;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view type is stored on each item model.
     */
    @Override
    public int getItemViewType(int position) {

        // type is the view type. onCreateViewHolder(ViewGroup, int) handles only 1 to 9.
        return ((MsgModel) items.get(position)).type;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // There is no default case, so any type outside 1 to 9 returns a null holder.
        switch (viewType) {
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item2, parent, false);
                holder = new MessageViewHolder(v, context, this);
                break;
            }
            case 2: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_us, parent, false);
                holder = new RateUsViewHolder(v, context, this);
                break;
            }
            case 3: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommand_us, parent, false);
                holder = new RecommendViewHolder(v, context, this);
                break;
            }

            case 4: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_app, parent, false);
                holder = new InviteViewHolder(v, context, this);
                break;
            }

            case 5: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_my_apps, parent, false);
                holder = new NativeAdViewHolder(v, context);
                break;
            }
            case 6: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads2, parent, false);
                holder = new FacebookAdViewHolder(v, context);
                break;
            }

            case 7: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_admob_native, parent, false);
                holder = new NativeAppInstallViewHolder(v, context);
                break;
            }

            case 8: {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads, parent, false);
                holder = new AdMobViewHolder(v, context);

                break;
            }

            case 9:

                View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.progress_item, parent, false);
                holder = new LoadingViewHolder(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is read again from the model, so the cast below relies on that item's type
        // being unchanged since its holder was created.
        int type = getItemViewType(position);

        switch (type) {

            case 1:
                ((MessageViewHolder) holder).bind(position, (MsgModel) items.get(position), msgType);

                break;

            case 2:
                ((RateUsViewHolder) holder).applyTheme();
                // This runs on every bind of the rate card, including rebinds after scrolling, and
                // each run calls setFutureTime for PrefKeys.showRate again.
                AppUtils.setFutureTime(context, PrefKeys.showRate, 2);
                break;

            case 3:
                ((RecommendViewHolder) holder).applyTheme();
                // Like the rate card, every bind sets PrefKeys.showRecommend again.
                AppUtils.setFutureTime(context, PrefKeys.showRecommend, 4);
                break;

            case 4:
                ((InviteViewHolder) holder).refresh();
                // Like the rate card, every bind sets PrefKeys.showInvite again.
                AppUtils.setFutureTime(context, PrefKeys.showInvite, 7);
                break;

            case 5:
                ((NativeAdViewHolder) holder).refresh();
                break;

            case 6:
                ((FacebookAdViewHolder) holder).refresh();

                break;

            case 7:

                ((NativeAppInstallViewHolder) holder).refresh();

                break;

            // Binding the loading row is what triggers the request for more items.
            case 9:
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
                mayChangeMessageData(position);
                break;
        }
    }

    // Removes the loading placeholder and requests more items, once until resetLoading() is called.
    private void mayChangeMessageData(int position) {
        // loadingMore is set even when no listener is registered. A loading row bound before
        // setLoadMoreListener therefore blocks further loads until resetLoading() is called.
        if (!loadingMore) {
            if (loadMoreListener != null) {
                // The placeholder is removed from items before onComplete runs, so the callback
                // sees the list without it.
                items.remove(position);
                loadMoreListener.onComplete();
            }

            loadingMore = true;
        }
    }

    public void setLoadMoreListener(final CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The fragment is stored as a ItemActionCallback, so MessageListFragment must implement that
     * interface.
     */
    public void setListener(MessageListFragment listener) {
        this.listener = listener;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Rebinds every row, so a new font size or theme reaches the rows already shown.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void animateFlip(ImageView imgView, int resId, boolean isFavorite) {

        // isFavorite selects the flip animator, otherwise rflip is used.
        final int animId = isFavorite ? R.animator.flip : R.animator.rflip;
        final Animator flipAnimator = AnimatorInflater.loadAnimator(context, animId);

        flipAnimator.addListener( new FlipAnimatorListener(this, imgView, resId) );

        flipAnimator.setTarget(imgView);
        flipAnimator.start();

    }

    /**
     * Call this after a load finishes. Until then, further loading rows do not request more items.
     */
    public void resetLoading() {
        loadingMore = false;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {

        // Only when getItemViewType() returns 8 is the holder cast to AdMobViewHolder and paused. onCreateViewHolder() builds
        // that holder for type 8, so the two values must stay in step.
        switch( holder.getItemViewType() ) {

            case 8:

                AdMobViewHolder adMobHolder = (AdMobViewHolder)holder;
                adMobHolder.onPause();

                break;

        }
    }

    /**
     * The msgType is passed to MessageViewHolder.bind on each bind. Setting it does not rebind any
     * rows by itself.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
