/*
 * Receives a chosen image's URL and id; ImagesActivity implements it.
 */
package com.pelridex.msg.img;

public interface ImageSelectListener {
	public void onImageSelected(String url, String id);
}
