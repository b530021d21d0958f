/*
 * Mutable holder of one category's id, name, sort order, flags and counts.
 */
package com.pelridex.msg.data;

public class CategoryItem {
    public String id;
    public String name;
    public boolean hasNew=false;
    public String sortOrder = "1";
    public boolean isShown=true;
    public int messageCount=0;
    public int newCount=0;
}
