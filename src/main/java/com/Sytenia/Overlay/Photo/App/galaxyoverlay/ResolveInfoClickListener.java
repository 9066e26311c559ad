package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.pm.ResolveInfo;
import android.view.View;

/**
 * One listener per ResolveInfo entry. A click forwards the captured entry to
 * CreationViewActivity.shareToSelectedApp.
 */
class ResolveInfoClickListener implements View.OnClickListener {
    final CreationViewActivity activity;
    private final ResolveInfo resolveInfo;

    ResolveInfoClickListener(CreationViewActivity activity, ResolveInfo resolveInfo) {
        this.activity = activity;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public void onClick(View v) {
        activity.shareToSelectedApp(resolveInfo);
    }
}
