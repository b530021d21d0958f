// Stand-in for Google Play services +1 (not served here): the placeholder shown when no +1 creator
// is available, a disabled button with the word "+1".
package com.google.android.gms.plus;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneDummyView extends FrameLayout {
    public PlusOneDummyView(Context context, int size) {
        super(context);
        Button button = new Button(context);
        button.setText("+1");
        button.setEnabled(false);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
