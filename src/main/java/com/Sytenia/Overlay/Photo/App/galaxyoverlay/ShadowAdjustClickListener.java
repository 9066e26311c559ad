package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/**
 * On-click listener for switching to the shadow adjustment.
 */
class ShadowAdjustClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes the activity that creates
     * it as input.
     * @param activity Activity that created the listener
     */
    ShadowAdjustClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adjust types 4 to 7 are shadow, highlight, temperature and vignette; this one, 4, puts
        // the saved shadow level on the slider.
        activity.adjustType = 4;
        activity.setSliderProgress(activity.shadowLevel);
        activity.updateTitleForAdjustType();
    }
}
