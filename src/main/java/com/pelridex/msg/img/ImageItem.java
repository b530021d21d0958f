/*
 * Plain holder for one photo's id, URL and title, with flags defaulting to false.
 */
package com.pelridex.msg.img;

public class ImageItem {

	public String id;
	public String url;
	public String title;
	public boolean hidden = false;
	public boolean starred = false;
	public boolean pinned = false;
	public boolean locked = false;

}
