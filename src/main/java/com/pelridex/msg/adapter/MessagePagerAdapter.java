package com.pelridex.msg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.fragment.MessagePagerFragment;
import com.pelridex.msg.util.AppUtils;

import java.util.List;

/**
 * One page per message, showing its text in the stored font size and the theme's text colour.
 * MessagePagerFragment builds a new adapter when the size or theme changes.
 */
public class MessagePagerAdapter extends PagerAdapter {

    Context context;
    public List messages;
    MessagePagerFragment owner;

    public MessagePagerAdapter(Context context, List messages, MessagePagerFragment owner) {
        this.context = context;
        this.messages = messages;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(((MsgModel) messages.get(position)).text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getIntPref("font_size", 18));
        try {
            textView.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextEditListener finds the shown page by its position tag and the text by msg_text.
        textView.setId(R.id.msg_text);
        ScrollView page = new ScrollView(context);
        page.setTag(position);
        page.addView(textView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
