/*
 * Result callback for an app-invite lookup: onResult casts the raw Result to
 * AppInviteInvitationResult and logs its status. Any other Result type would fail the cast.
 */
package com.pelridex.msg;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.pelridex.msg.util.AppUtils;

class InvitationResultListener
implements ResultCallback {
    final HomeActivity activity;

    InvitationResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onInvitationResult(AppInviteInvitationResult result) {
        AppUtils.logDebug("getInvitation:onResult:" + result.getStatus());
    }

    @Override
    public void onResult(Result result) {
        this.onInvitationResult((AppInviteInvitationResult)result);
    }
}
