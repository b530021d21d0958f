/*
 * Base for a tab that holds a position and a title, with subclasses supplying the tab's Fragment
 * through createFragment. The constructor sets both fields through their setters.
 */
package com.pelridex.msg.data;

import android.support.v4.app.Fragment;

public abstract class TabPage{
    private int position;
    private String title;

    public TabPage(int position, String title){
        setPosition(position);
        setTitle(title);
    }
    public abstract Fragment createFragment();
    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
