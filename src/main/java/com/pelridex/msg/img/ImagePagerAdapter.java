package com.pelridex.msg.img;

import android.support.v4.app.ak;
import android.support.v4.app.o;
import android.support.v4.app.y;

import com.pelridex.msg.data.LinkInfo;

/**
 * One tab per entry in the activity's items, each built as its own ImagesFragment.
 */
public class ImagePagerAdapter extends ak {

	final ImagesActivity activity;

	public ImagePagerAdapter(ImagesActivity a, y fm){
		super(fm);
		activity = a;		
	}
	
	@Override
	public o a(int position) {
        return ImagesFragment.newInstance(
        		(LinkInfo) activity.items.get(position));
	}

	@Override
	public int b() {
		return activity.items.size();
	}
	
	@Override
	public CharSequence c(int position) {
		// The tab title is the entry's subtitle.
		return ((LinkInfo)activity.items.get(position)).subtitle;
	}
}
