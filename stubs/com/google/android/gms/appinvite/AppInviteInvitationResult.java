// Stand-in for Google Play services app invites (not served here): the invitation lookup's result.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Result;

public interface AppInviteInvitationResult extends Result {
}
