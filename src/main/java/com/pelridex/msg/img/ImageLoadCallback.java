package com.pelridex.msg.img;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the cell's spinner in onSuccess(), while onError() leaves it showing.
 */
class ImageLoadCallback implements Callback {
	final ImageGridAdapter adapter;
	final ProgressBar progressBar;

	ImageLoadCallback(ImageGridAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
	}
}
