package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.DialogInterface;

/**
 * Simple on-click listener which cancels the dialog regardless of what
 * button was selected.
 */
class StartScreenCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity that called the on-click listener.
     */
    final StartScreenActivity activity;

    /**
     * The constructor for the cancel on-click listener, takes in the
     * activity that created the listener
     * @param activity The activity that call the listener
     */
    StartScreenCancelClickListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is cancelled and the start screen keeps running, whatever button was
        // pressed.
        dialog.cancel();
    }
}
