/*
 * Supplies one ImagesFragment per LinkInfo in the activity's items list and uses that LinkInfo's
 * subtitle as the tab title; the page count follows the list size.
 */
package com.pelridex.msg.img;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelridex.msg.data.LinkInfo;

public class ImagePagerAdapter extends FragmentPagerAdapter {

	final ImagesActivity activity;

	public ImagePagerAdapter(ImagesActivity activity, FragmentManager fm){
		super(fm);
		this.activity = activity;		
	}
	
	@Override
	public Fragment getItem(int position) {
        // Each page gets its own photoset, so each fragment loads its photos on its own.
        return ImagesFragment.newInstance(
        		(LinkInfo) activity.items.get(position));
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return ((LinkInfo)activity.items.get(position)).subtitle;
	}
}
