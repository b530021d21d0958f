package com.pelridex.msg.fragment;

import android.os.AsyncTask;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.R;
import com.pelridex.msg.util.AppUtils;

/**
 * Background task that submits a post from three string arguments and then shows a toast.
 */
class SendTask extends AsyncTask {
    final PostFragment fragment;

    SendTask(PostFragment postFragment) {
        fragment = postFragment;
    }

    protected void updateProgress(String... strings)
    {
    }

    protected void showSent(String result)
    {
        // Runs after send on the main thread. A failed submit ("0") says so and keeps the form.
        if ("0".equals(result)) {
            AppUtils.showToast(fragment.getString(R.string.msg_sent_fail), Style.RED);
            return;
        }
        AppUtils.showToast(fragment.getString(R.string.msg_sent_succ), Style.BLACK);
        if(fragment.getActivity() != null)
            fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    protected String send(String... strings)
    {
        try
        {
            // Needs at least three arguments. Any exception from the submit, including one from a
            // shorter array, makes the result "0"; otherwise it is null.
            PostFragment.submitPostFor(fragment, strings[1], strings[0], strings[2]);
        }
        catch(Exception exception) { exception.printStackTrace(); return "0"; }
        return null;
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object params[])
    {
        updateProgress((String[])params);
    }

    protected Object doInBackground(Object params[])
    {
        return send((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        showSent((String)result);
    }
}
