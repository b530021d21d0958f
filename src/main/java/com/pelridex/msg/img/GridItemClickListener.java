/*
 * Forwards a tapped cell's URL and id to the fragment's listener, finding the item by position in
 * the same images list the adapter shows; a tap does nothing while listener is null.
 */
package com.pelridex.msg.img;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ImagesFragment fragment;

	GridItemClickListener(ImagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		if ((fragment.listener != null)) {
			fragment.listener
					.onImageSelected(((ImageItem) fragment.images
							.get(position)).url, ((ImageItem) fragment.images
							.get(position)).id);			
			
		}
	}
}
