/*
 * Grid adapter that inflates one cell per ImageItem, rewrites each URL to a smaller size variant,
 * sets the cell height from the grid width and column count, and loads the image with Picasso;
 * ImageLoadCallback hides the cell's spinner once the load succeeds.
 */
package com.pelridex.msg.img;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.pelridex.msg.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	Activity activity = null;
	public List items = null;
	public GridView gridView = null;

	public ImageGridAdapter(Activity activity, List items, GridView gridView) {
		super();
		this.activity = activity;
		this.items = items;
		this.gridView = gridView;
		Picasso.with(this.activity).setIndicatorsEnabled(false);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private int getColumnCount() {
		return gridView.getNumColumns();
	}

	/**
	 * On Honeycomb and later the count comes from the GridView; earlier, grid width is divided by
	 * the first child's measured width, e.g. 720 / 360 = 2, and -1 is returned when there is no
	 * child or the width is zero.
	 */
	public int computeColumnCount() {
		int result = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			result = getColumnCount();
		} else {
			if (gridView.getChildCount() > 0) {
				int colWidth = gridView.getChildAt(0).getMeasuredWidth();
				if (colWidth > 0) {
					result = gridView.getWidth() / colWidth;
				}
			}

			if (result <= 0) {
				result = -1;
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a new cell on each call; the passed convertView is not reused.
		convertView = activity.getLayoutInflater().inflate(
				R.layout.item_grid_image, parent, false);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		FrameLayout panel = (FrameLayout) convertView
				.findViewById(R.id.img_panel);
		ProgressBar spinner = (ProgressBar) convertView
				.findViewById(R.id.loading);

		String url = ((ImageItem) items.get(position)).url;

		// URLs ending in _o.jpg are kept; others end up as _m.jpg, e.g. a_b.jpg becomes a_b_z.jpg,
		// then a_b_m.jpg, and a_b_z.jpg goes straight to a_b_m.jpg.
		if (!url.endsWith("_o.jpg")) {
			if (!url.endsWith("_z.jpg")) {
				url = url.replace(".jpg", "_z.jpg");
			}
			url = url.replace("_z.jpg", "_m.jpg");
		}

		int cols = computeColumnCount();
		// Cell height is the grid width less 18, split across the columns, e.g. (738 - 18) / 2 =
		// 360.
		int size = (gridView.getWidth() - 18) / cols;

		panel.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, size));
		image.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, size));
		spinner.setIndeterminate(true);

		Picasso.with(this.activity).load(url).into(image, new ImageLoadCallback(this, spinner));

		return convertView;
	}
}
