package com.pelridex.msg.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a message page out as it is swiped away and in as it arrives.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in front and -1 or 1 for its neighbours.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
