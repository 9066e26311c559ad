package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.pm.ResolveInfo;
import android.view.View;

/**
 * Default on-click listener for accessing an application to share
 * with based on it's resolve information, which contains the package
 * name required to fire the share intent on the correct application.
 */
class ShareTargetClickListener implements View.OnClickListener {

    /**
     * The activity that created the share intent, and derived the resolve
     * information.
     */
    final CreationViewActivity activity;

    /**
     * Resolving info about an available application that can be shared with
     */
    private final ResolveInfo resolveInfo;

    /**
     * Constructor for the on-click listener, takes in the activity
     * that created the listener, as well as the resolve information
     * which details what application to share with.
     * @param activity     The activity that created the listener
     * @param resolveInfo  Resolve information required to share with the
     *                     correct application
     */
    ShareTargetClickListener(CreationViewActivity activity, ResolveInfo resolveInfo) {
        // The target is fixed at construction, so each listener always shares to the one app it
        // was built for. A different app needs a new listener.
        this.activity = activity;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public void onClick(View v) {
        // All sharing logic lives in shareToSelectedApp; this listener only forwards its stored
        // resolve info, unchanged, on every click.
        activity.shareToSelectedApp(resolveInfo);
    }

}
