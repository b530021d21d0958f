/*
 * Image picker screen: builds one LinkInfo per photoset from the launching intent's extras, shows
 * each as a tab backed by an ImagesFragment, and finishes with RESULT_OK carrying the tapped
 * image's URL and id, or RESULT_CANCELED from the button.
 */
package com.pelridex.msg.img;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.pelridex.msg.R;
import com.pelridex.msg.data.LinkInfo;

import java.util.ArrayList;
import java.util.List;

public class ImagesActivity extends AppCompatActivity implements ImageSelectListener {

	/**
	 * ImagePagerAdapter reads its pages and tab titles from this list.
	 */
	List items = new ArrayList();

	@Override
	public void onImageSelected(String url, String id) {

		Intent valueIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("img", url);
		// The caller gets the URL as extra "img", the id as extra "id", and the URL again as the
		// intent data.
		valueIntent.putExtra("img", url);
		valueIntent.putExtra("id", id);
		valueIntent.setData(Uri.parse(url));
		setResult(RESULT_OK, valueIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images);

		ArrayList<String> titles = getIntent().getExtras().getStringArrayList("ps_titles");
		ArrayList<String> ids = getIntent().getExtras().getStringArrayList("ps_ids");

		// Titles and ids are paired by index; ids sets the count, so titles needs at least as many
		// entries.
		for (int i = 0; i < ids.size(); i++) {
			LinkInfo item = new LinkInfo();
			item.subtitle = titles.get(i);
			item.url = ids.get(i);
			items.add(item);
		}

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		
		Button button = (Button)findViewById(R.id.button);
		button.setOnClickListener(new CancelClickListener(this));
		
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager());

		pager.setAdapter(adapter);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		}
		tabLayout.setupWithViewPager(pager);
		// Opens on the third tab when there are more than two.
		if (items.size() > 2) {
			pager.setCurrentItem(2);
		}
	}
}
