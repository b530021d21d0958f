/*
 * Holds a loading row whose only bound child is the progress bar with id progressBar1, exposed as
 * a public field.
 */
package com.pelridex.msg.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.pelridex.msg.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
    }
}
