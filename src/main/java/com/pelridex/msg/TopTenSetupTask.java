/*
 * First-run setup for SplashActivity, run as an AsyncTask. onPreExecute shows btn_tool and tracks
 * the SETUP screen on the main thread. doInBackground runs setupInBackground on a worker thread,
 * which fills the local message data through updateTop10Data, fetches the image title list and
 * returns "1" on success or "0" otherwise. onPostExecute passes that string to finishSetup, which
 * sets the timers and then either schedules home or shows an error and closes the splash.
 */
package com.pelridex.msg;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.net.DownloadTask;
import com.pelridex.msg.net.RemoteLoader;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class TopTenSetupTask
extends AsyncTask {
    final SplashActivity activity;

    TopTenSetupTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Each of the first three data steps catches its own failure so the next step still runs. A
     * throw from setTopMessages or any later step reaches the outer catch and yields false.
     */
    private boolean updateTop10Data() {
        boolean updated = false;
        try {
            try {
                MessageDao.deleteOldDbFiles(this.activity.context);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            String topMessages = this.activity.getString(R.string.msg_top_10);
            AppUtils.setStringPref("top10", topMessages);
            AppUtils.setBooleanPref("top10_updated", true);
            try {
                MessageDao.loadCategoriesFromRaw(this.activity.context);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                MessageDao.importWelcomeDb(this.activity.context);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            MessageDao.setTopMessages(topMessages, this.activity.context);
            // storedVersion is the last recorded batch and defaults to the bundled p_version
            // resource. p_version is then reset to the bundled value and only raised again by
            // successful downloads.
            int storedVersion = AppUtils.getIntPref("p_version", this.activity.getResources().getInteger(R.integer.p_version));
            int version = this.activity.getResources().getInteger(R.integer.p_version);
            AppUtils.setIntPref("p_version", version);
            // Example with bundled 5 and stored 8: p_version becomes 5, then batches 6, 7 and 8
            // are tried, and if 7 returns 0, p_version ends at 6. With stored 3 and bundled 5 the
            // loop starts past 3, so nothing is downloaded and p_version stays 5.
            if (storedVersion != version) {
                // Download the batches after the bundled one up to the stored version
                for (version = version + 1; version <= storedVersion; version++) {
                    try {
                        DownloadTask task = new DownloadTask();
                        task.version = version;
                        // The BATCHNO token in the msgUrl template, or in its default, is replaced
                        // by the batch number, for example 7.
                        task.url = AppUtils.getStringPref(PrefKeys.msgUrl, "http://cdn.example/batches/mBATCHNO.json").replace("BATCHNO", Integer.toString(version));
                        // A result of 0 or less ends the loop without recording this batch.
                        if (RemoteLoader.downloadBatch(task) <= 0) {
                            break;
                        }
                        AppUtils.setIntPref("p_version", version);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        // A failed batch stops the loop too, so that no later batch moves
                        // p_version past it.
                        break;
                    }
                }
            } else {
                AppUtils.setIntPref("p_version", this.activity.getResources().getInteger(R.integer.p_version));
            }
            // Favourites kept by a database upgrade may be among the downloaded batches, so they
            // are applied again once those are in.
            MessageDao.restoreFavorites(this.activity.context);
            updated = true;
        }
        catch (Exception exception) {
            // setup failed, reported as false
        }
        return updated;
    }

    /**
     * params are ignored. A throw from fetchTitleList also yields "0", even though the message
     * data was already stored.
     */
    protected String setupInBackground(String ... params) {
        try {
            boolean updated = this.updateTop10Data();
            if (updated) {
                AppUtils.setStringPref("img_version", "1");
                RemoteLoader.fetchTitleList(AppUtils.getStringPref(PrefKeys.imagesPsUrl, "http://cdn.example/photos/images4.json"));
                return "1";
            }
            return "0";
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return "0";
        }
    }

    /**
     * Runs on the main thread. It hides btn_tool, stamps last_update_time and sets each timer with
     * its own setFutureTime offset. A result of "1" then schedules home after 500 ms; anything
     * else shows the red cannot_install toast and finishes the splash.
     */
    protected void finishSetup(String result) {
        try {
            this.activity.findViewById(R.id.btn_tool).setVisibility(View.INVISIBLE);
            AppUtils.setTimeNow(this.activity.context, "last_update_time");
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showBanners, 3);
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showRate, 1);
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showRecommend, 2);
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showStartAds, 9);
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showInvite, 4);
            AppUtils.setFutureTime(this.activity.context, PrefKeys.showClickAds, 7);
            AppUtils.setFutureTime(this.activity.context, "fb_share_date", 3);
            AppUtils.setIntPref(this.activity.context, "c_version", 1);
            if (result.equals("1")) {
                this.activity.scheduleNavigation(500);
                return;
            }
            AppUtils.showToast(this.activity.getString(R.string.cannot_install), Style.RED);
            this.activity.finish();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Logs only the first value under ANDRO_ASYNC; an empty array would throw.
     */
    protected void logProgress(String ... values) {
        Log.d("ANDRO_ASYNC", values[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask passes an Object[]; SplashActivity's execute call supplies a String[],
        // so the cast holds.
        return this.setupInBackground((String[])params);
    }

    @Override
    protected void onPostExecute(Object object) {
        this.finishSetup((String)object);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown here and hidden again in finishSetup.
        this.activity.findViewById(R.id.btn_tool).setVisibility(View.VISIBLE);
        try {
            Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/stc.otf");
            ((TextView)this.activity.findViewById(R.id.titleTxt)).setTypeface(typeface);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            AppUtils.trackScreen("SETUP");
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.logProgress((String[])values);
    }
}
