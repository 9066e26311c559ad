package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/**
 * On-click listener for beginning to adjust the current vignette level.
 */
class VignetteAdjustClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes in the activity that
     * created it as input.
     * @param activity Activity that created the listener
     */
    VignetteAdjustClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adjust types 4 to 7 are shadow, highlight, temperature and vignette; this one, 7, puts
        // the saved vignette level on the slider.
        activity.adjustType = 7;
        activity.setSliderProgress(activity.vignetteLevel);
        activity.updateTitleForAdjustType();
    }
}
