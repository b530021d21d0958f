/*
 * Appends the next page of older messages to the adapter's list, anchored on the id of its last
 * row. It then inserts native ad rows into the new part and, when the page was full, a new loading
 * row.
 */
package com.pelridex.msg.fragment;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

import java.util.List;

class LoadMoreTask implements Runnable {
    final LoadMoreListener listener;

    LoadMoreTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {


            // The old count is taken before appending, so ad placement starts past the rows
            // already shown; size 31 with interval 10 gives a first ad index of 41.
            int size = this.listener.owner.adapter.items.size();

            List msgs = MessageDao.getOlderMessages(this.listener.owner.getActivity(), this.listener.owner.catId, ((MsgModel) this.listener.owner.adapter.items.get(this.listener.owner.adapter.items.size() - 1)).id);
            AppUtils.logDebug("Load More", msgs.size());

            for (MsgModel msg : (List<MsgModel>) msgs) this.listener.owner.adapter.items.add(msg);

            int interval = AppUtils.getIntPref("native_ads_count", 10);

            this.listener.owner.addNativeAds(interval + size);


            // Only a result of exactly 20 rows appends a type 9 row, so a shorter page ends
            // paging.
            if (msgs.size() == 20) {

                MsgModel loadingRow = new MsgModel();
                loadingRow.type = 9;
                this.listener.owner.adapter.items.add(loadingRow);

                this.listener.owner.adapter.notifyItemInserted(this.listener.owner.adapter.items.size() - 1);
            }

            // The load row left items unannounced, so the whole list is announced again.
            this.listener.owner.adapter.notifyDataSetChanged();
            this.listener.owner.adapter.resetLoading();

            this.listener.owner.messages = this.listener.owner.adapter.items;
        } catch (Exception e) {


            e.printStackTrace();
        }
    }
}
