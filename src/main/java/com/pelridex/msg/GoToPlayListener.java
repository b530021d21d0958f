/*
 * Click handler for the upgrade screen that fires a view intent on the URL from app_play_url. Any
 * failure is printed, and the screen stays as it is.
 */
package com.pelridex.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GoToPlayListener implements View.OnClickListener {
    final UpgradeActivity activity;

    GoToPlayListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the app's store page (app_play_url), where the new version is installed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_play_url)));
            activity.startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no app can open the URL, and
            // catching it here keeps the tap from crashing the activity.
            e.printStackTrace();
        }
    }
}
