// Stand-in for the Facebook share SDK (not served here): shows nothing, only records the content
// each dialog is given (shown, public so a test can read it).
package com.facebook.share.widget;

import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public final class ShareDialog {
    public static final List<ShareLinkContent> shown = new ArrayList<ShareLinkContent>();

    public ShareDialog(Fragment fragment) {
    }

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        shown.add(content);
    }
}
