/*
 * Shows one tab's photo grid. The fragment holds a LinkInfo photoset, and LoadImagesTask calls
 * loadPhotos off the main thread to fill images, then builds an ImageGridAdapter over that list.
 * GridItemClickListener reads the same images list, so a tapped position maps straight to its
 * ImageItem, which goes to listener. onActivityCreated sets listener to the host ImagesActivity.
 * updateColumns fixes the grid at two columns; it runs after each adapter is set and again on
 * resume.
 */
package com.pelridex.msg.img;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelridex.msg.R;
import com.pelridex.msg.data.LinkInfo;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagesFragment extends DialogFragment {

	public LinkInfo photoSet = null;

	ImageSelectListener listener = null;
	LinearLayout waitPanel = null;
	private ProgressBar progressBar;
	GridView gridView = null;
	/**
	 * Stays null until a load succeeds; once set, onCreateView can rebuild the grid without
	 * another request.
	 */
	ArrayList images = null;

	String columnSetting = "0";

	ImageGridAdapter imageAdapter = null;

	public static Fragment newInstance(LinkInfo item) {
		ImagesFragment fragment = new ImagesFragment();
		fragment.photoSet = item;
		return fragment;
	}

	ImagesActivity activity = null;

	public ImagesFragment() {

	}

	protected void updateColumns() {
		try {

			// Skips the update when the fragment is not added, where getResources() would throw.
			if (this.isDetached() || !this.isAdded()) {
				return;
			}
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}

			String columns = "2";
			if ("0".equals(columns)) {
				gridView.setNumColumns(2);
			} else {
				gridView.setNumColumns(Integer.parseInt(columns));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tab_images, container,
				false);

		waitPanel = (LinearLayout) view.findViewById(R.id.wait_panel);

		try {

			progressBar = (ProgressBar) view.findViewById(R.id.loading);

			gridView = (GridView) view.findViewById(R.id.gridview);

			// The first view creation starts the network load; later view recreations reuse the
			// loaded images.
			if (images == null) {

				// load async
				new LoadImagesTask(this).execute(this.photoSet);
			} else {
				imageAdapter = new ImageGridAdapter(activity,
						images, gridView);
				gridView.setAdapter(imageAdapter);
				updateColumns();
				imageAdapter.gridView = gridView;
			}

			gridView.setOnItemClickListener(new GridItemClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Fetches the photoset's photo list as JSON from the REST endpoint stored in preferences, with
	 * item.url as the photoset id, and turns each photo into an ImageItem. Returns null on any
	 * exception, on a body that cannot be parsed, or on an empty photo list.
	 */
	public List<ImageItem> loadPhotos(Context context, LinkInfo item,
			String batchHref) {

		try {
			List<ImageItem> list = new ArrayList<>();

			String flickrKey = "YOUR_FLICKR_API_KEY";

			String url = AppUtils.getStringPref(PrefKeys.photosApiUrl, "https://api.flickr.com/services/rest/") + "?method=flickr.photosets.getPhotos&api_key="
					+ flickrKey
					+ "&photoset_id=@id@&extras=url_z&format=json&nojsoncallback=1".replace(
							"@id@", item.url);

			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setUseCaches(false);
			con.connect();

			BufferedReader buf = new BufferedReader(new InputStreamReader(
					con.getInputStream(), "UTF-8"));

			StringBuilder raw = new StringBuilder();
			for (String line; (line = buf.readLine()) != null;) {
				raw.append(line);
			}
			buf.close();

			// retries parsing from up to ten leading offsets
			int index = 0;
			// After each parse failure the next attempt skips one more leading character, so up to
			// nine characters before the JSON are tolerated; at index 10 the method returns null.
			while (true) {
				JSONObject json = null;
				try {
					if (index < 10) {
						json = new JSONObject(raw.toString().substring(index));
					}
				} catch (Exception e) {
					index++;
					continue;
				}
				if (index == 10) {
					return null;
				}
				JSONArray array = json.getJSONObject("photoset").getJSONArray(
						"photo");
				for (int z = 0; z < array.length(); z++) {

					JSONObject photo = array.getJSONObject(z);
					ImageItem image = new ImageItem();
					// The template's @id@, @secret@, @server@ and @farm@ placeholders are filled
					// from the photo's JSON fields, with farm read as an int.
					String photoUrl = AppUtils.getStringPref(PrefKeys.photoUrl, "http://farm@farm@.staticflickr.com/@server@/@id@_@secret@.jpg")
							.replace("@id@", photo.getString("id"))
							.replace("@secret@", photo.getString("secret"))
							.replace("@server@", photo.getString("server"))
							.replace("@farm@", Integer.toString(photo.getInt("farm")));
					image.url = photoUrl;
					image.id = photo.getString("id");
					image.title = item.title;
					list.add(image);

				}
				if (list.size() > 0) {
					return list;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be an ImagesActivity; any other activity makes this cast throw.
		this.activity = (ImagesActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			activity = (ImagesActivity) getActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (ImagesActivity) getActivity();
		// GridItemClickListener does nothing until this assignment gives it a listener.
		this.listener = this.activity;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Columns are re-applied every time onResume() runs.
			updateColumns();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
