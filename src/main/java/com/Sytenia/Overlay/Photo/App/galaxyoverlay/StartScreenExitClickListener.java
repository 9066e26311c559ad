package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * Simple on-click listener which finishes the activity regardless
 * of the currently selected button.
 */
class StartScreenExitClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final StartScreenActivity activity;

    /**
     * The constructor for the exit on-click listener, required the activity
     * that created the listener.
     * @param activity The activity that created the listener
     */
    StartScreenExitClickListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The activity finishes whatever button was pressed, and any exception from finish()
            // stays inside this click.
            activity.finish();
        } catch (Exception e) {

        }
    }

}
