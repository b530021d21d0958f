package com.pelridex.msg.img;

import android.view.View;
import android.widget.ProgressBar;

import com.b.a.m;

/**
 * Hides the cell's spinner in a(), while b() leaves it showing.
 */
class ImageLoadCallback implements m {
	final ImageGridAdapter adapter;
	final ProgressBar progressBar;

	ImageLoadCallback(ImageGridAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void b() {
	}
}
