/*
 * Plain holder of four public strings: title, subtitle, id and url.
 */
package com.pelridex.msg.data;

public class LinkInfo {
    public String title, subtitle;
    public String id, url;
}
