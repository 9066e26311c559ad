package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.DialogInterface;

/**
 * On-click listener for handling when the user clicks dismiss for a dialog.
 */
class StartScreenDismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity that created the listener.
     */
    final StartScreenActivity activity;

    /**
     * Constructor for the listener, takes in the activity that created the listener.
     * @param activity The activity that created the listener
     */
    StartScreenDismissClickListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancels just the dialog and leaves the activity running; the id argument is ignored.
        dialog.cancel();
    }
}
