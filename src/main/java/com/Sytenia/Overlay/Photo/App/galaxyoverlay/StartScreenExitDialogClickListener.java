package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * Simple on-click listener for finishing the activity.
 */
class StartScreenExitDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity that created the exit dialog.
     */
    final StartScreenActivity activity;

    /**
     * The constructor for the exit dialog on-click listener, takes in the
     * activity that created the listener.
     * @param activity The activity that created the listener.
     */
    StartScreenExitDialogClickListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The activity finishes for any button, and an exception from finish() does not leave
            // this click handler.
            activity.finish();
        } catch (Exception e) {

        }
    }

}
