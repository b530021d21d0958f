package com.pelridex.msg.data;

import android.support.v4.app.Fragment;

/**
 * Base for one pager page. It holds a title and a position set through the constructor.
 */
public abstract class TabPage{
    private int position;
    private String title;

    public TabPage(int p, String t){
        setPosition(p);
        setTitle(t);
    }
    /**
     * Each subclass decides what it returns for its own page.
     */
    public abstract Fragment createFragment();
    public String getTitle() {
        return title;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }
    public void setTitle(String tl) {
        this.title = tl;
    }
}
