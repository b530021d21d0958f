/*
 * Runs loadPhotos for one fragment in the background. onPreExecute clears the grid and shows the
 * wait panel. doInBackground stores the result in fragment.images. onPostExecute hides the panel
 * and attaches a new adapter when images is non-null.
 */
package com.pelridex.msg.img;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.msg.data.LinkInfo;

import java.util.ArrayList;

class LoadImagesTask extends AsyncTask {

	final ImagesFragment fragment;

	LoadImagesTask(ImagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {

			LinkInfo item = (LinkInfo) params[0];
			fragment.images = (ArrayList<ImageItem>) fragment.loadPhotos(
					fragment.activity, item, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

		try {
			fragment.waitPanel.setVisibility(View.GONE);

			// A failed load leaves images null, so the grid stays empty and only the wait panel is
			// hidden.
			if (fragment.images != null) {

				fragment.imageAdapter = new ImageGridAdapter(
						fragment.activity, fragment.images,
						fragment.gridView);
				fragment.gridView.setAdapter(fragment.imageAdapter);
				fragment.updateColumns();
				fragment.imageAdapter.gridView = fragment.gridView;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {

		try {
			fragment.gridView.setAdapter(null);
			fragment.waitPanel.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
