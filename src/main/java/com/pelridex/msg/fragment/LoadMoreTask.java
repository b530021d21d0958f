package com.pelridex.msg.fragment;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

import java.util.List;

class LoadMoreTask implements Runnable {
    final LoadMoreListener owner;

    LoadMoreTask(LoadMoreListener listener) {
        this.owner = listener;
    }

    /**
     * Fetches messages older than the last row's id and appends them. Ads are then added starting
     * interval rows past the old size.
     */
    public void run() {
        try {


            int size = this.owner.owner.adapter.items.size();
            int end = size + 20;

            List msgs = MessageDao.getOlderMessages(this.owner.owner.getActivity(), this.owner.owner.catId, ((MsgModel) this.owner.owner.adapter.items.get(this.owner.owner.adapter.items.size() - 1)).id);
            AppUtils.logDebug("Load More", msgs.size());

            for (MsgModel msg : (List<MsgModel>) msgs) this.owner.owner.adapter.items.add(msg);

            int interval = AppUtils.getIntPref("native_ads_count", 10);

            // With size 30 and interval 10, ad insertion starts at index 40.
            this.owner.owner.addNativeAds(interval + size);


            // Exactly 20 rows is taken as a full page, so another type 9 row is appended to allow
            // a further load.
            if (msgs.size() == 20) {

                MsgModel throwingModel = new MsgModel();
                throwingModel.type = 9;
                this.owner.owner.adapter.items.add(throwingModel);

                this.owner.owner.adapter.notifyItemInserted(this.owner.owner.adapter.items.size() - 1);
            }

            // The load row left items unannounced, so the whole list is announced again.
            this.owner.owner.adapter.notifyDataSetChanged();
            this.owner.owner.adapter.resetLoading();

            // From here on, positions and shares index adapter.items.
            this.owner.owner.messages = this.owner.owner.adapter.items;
        } catch (Exception e) {


            e.printStackTrace();
        }
    }
}
