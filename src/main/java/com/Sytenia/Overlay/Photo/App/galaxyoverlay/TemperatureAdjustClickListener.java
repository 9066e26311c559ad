package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/**
 * On-click listener for starting the change temperature mode for a photo.
 */
class TemperatureAdjustClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes the created activity
     * as input.
     * @param activity Activity that created the listener
     */
    TemperatureAdjustClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adjust types 4 to 7 are shadow, highlight, temperature and vignette; this one, 6, puts
        // the saved temperature level on the slider.
        activity.adjustType = 6;
        activity.setSliderProgress(activity.temperatureLevel);
        activity.updateTitleForAdjustType();
    }
}
