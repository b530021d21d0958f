/*
 * Cancel handler for UpgradeActivity: it sets the checkUpdate time with offset 3 and then closes
 * the screen, whose onDestroy sets the same value again.
 */
package com.pelridex.msg;

import android.view.View;

import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

class UpgradeCancelListener
implements View.OnClickListener {
    final UpgradeActivity activity;

    UpgradeCancelListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.setFutureTime(this.activity.context, PrefKeys.checkUpdate, 3);
        this.activity.finish();
    }
}
