/*
 * Tracks the message shown by the pager. On each page selection it reads that MsgModel from the
 * fragment's adapter, stores its id and text in MessagePagerFragment, logs them and counts the
 * selection in pendingCount. It then records the position and passes it to handlePageSelected, and
 * an exception in either step is logged and dropped.
 */
package com.pelridex.msg.fragment;

import android.support.v4.view.ViewPager;

import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;

class MessagePageListener extends ViewPager.SimpleOnPageChangeListener {
    final MessagePagerFragment owner;

    MessagePageListener(MessagePagerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pos) {
        try {
            MsgModel msgModel = (MsgModel) owner.adapter.messages.get(pos);
            owner.msgId = msgModel.id;
            owner.currentText = msgModel.text;
            AppUtils.logDebug("MSG ID: " + owner.msgId);
            AppUtils.logDebug("MSG Size: " + msgModel.text.length());
            owner.pendingCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try, so the position still follows the page when reading the message
        // fails.
        try {
            owner.position = pos;
            MessagePagerFragment.handlePageSelected(owner, owner.position, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
