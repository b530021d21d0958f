package com.pelridex.msg.data;

/**
 * Plain holder for one category row. All fields are public and have no checks.
 */
public class CategoryItem {
    public String id;
    public String name;
    public boolean selected=false;
    /**
     * sortOrder is held as a string, not a number.
     */
    public String sortOrder = "1";
    public boolean visible=true;
    public int itemCount=0;
    public int offset=0;
}
