package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * The on acknowledgement that the rationale has been seen listener which
 * requests permission from the user.
 */
class PermissionRationaleClickListener implements DialogInterface.OnClickListener {

    /**
     * The the activity that created user permission request
     */
    final PermissionActivity activity;

    /**
     * The permission to ask the user for
     */
    private final String permission;

    /**
     * A code to identify the permission callback with
     */
    private final int requestCode;

    /**
     * Constructor for the permission rationale OK Button on-click listener.
     * @param activity      The activity that created the user permission request
     * @param permission    The permission for the user request
     * @param requestCode   Code to identify the permission callback with
     */
    PermissionRationaleClickListener(PermissionActivity activity, String permission,
                                     int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request is made only after the rationale is acknowledged, and it reuses the
        // requestCode from requestPermission. The result is then handled the same way whichever
        // path asked. The button index is ignored.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
