// Stand-in for Google Play services +1 (not served here): its view comes from
// PlusOneButtonCreatorLoader.createPlusOneButton, which falls back to PlusOneDummyView here. A
// click hands the listener an Intent that views the +1'd URL.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.plus.internal.PlusOneButtonCreatorLoader;

public final class PlusOneButton extends FrameLayout {
    public static final int SIZE_STANDARD = 3;
    public static final int ANNOTATION_BUBBLE = 1;

    private String url;
    private OnPlusOneClickListener listener;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(null, 0);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && url != null) listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void initialize(String url, int requestCode) {
        this.url = url;
        removeAllViews();
        addView(PlusOneButtonCreatorLoader.createPlusOneButton(getContext(), SIZE_STANDARD, ANNOTATION_BUBBLE, url, requestCode));
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
        initialize(url, 0);
        this.listener = listener;
    }

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
