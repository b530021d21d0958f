/*
 * Screen telling the user that a newer app version exists. It shows the currAppMsg pref text or a
 * built-in default, sets the title font from an asset, and wires go_to_play_btn to
 * GoToPlayListener and update_cancel to UpgradeCancelListener. Leaving it by any path resets the
 * update-check time through onDestroy.
 */
package com.pelridex.msg;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

public class UpgradeActivity extends AppCompatActivity{
	Context context = null;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	AppUtils.context = this;
	context = this;
	setContentView(R.layout.activity_upgrade);

	final TextView updateTextView = (TextView) findViewById(R.id.update_msg);
	final TextView titleTextView = (TextView) findViewById(R.id.update_title);
	
	try{
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/stc.otf");
		titleTextView.setTypeface(typeface);
	}catch(Exception e){
		e.printStackTrace();
	}
	
	String updateText = AppUtils.getStringPref(this, PrefKeys.currAppMsg,
			"يتوفر إصدار جديد من التطبيق،،، حدث الان");
	updateTextView.setText(updateText);
	
	
	final Button goToPlayButton = (Button) findViewById(R.id.go_to_play_btn);
	goToPlayButton.setOnClickListener(new GoToPlayListener(this));
	
	final Button cancelButton = (Button) findViewById(R.id.update_cancel);
	cancelButton.setOnClickListener(new UpgradeCancelListener(this));
}


@Override
protected void onDestroy() {
	super.onDestroy();
	// Runs on every exit, Back included, so the checkUpdate time is set with offset 3 even when no
	// button was pressed.
	AppUtils.setFutureTime(context, PrefKeys.checkUpdate, 3);
}
}
