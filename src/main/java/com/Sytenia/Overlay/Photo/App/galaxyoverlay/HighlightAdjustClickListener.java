package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/**
 * On-click listener for switching to highlight adjustment mode.
 */
class HighlightAdjustClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes in the activity that
     * created the listener.
     * @param activity Activity that created the listener
     */
    HighlightAdjustClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adjust types 4 to 7 are shadow, highlight, temperature and vignette; this one, 5, puts
        // the saved highlight level on the slider.
        activity.adjustType = 5;
        activity.setSliderProgress(activity.highlightLevel);
        activity.updateTitleForAdjustType();
    }
}
