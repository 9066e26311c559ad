/*
 * Connects an adjustment slider to GalaxyOverlayActivity. While the user drags, it only mirrors
 * the progress through setSliderProgress. When the touch ends, it stores the final progress in the
 * level field that the activity's adjustType selects, refreshes the slider and calls applyFilters.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.widget.SeekBar;

class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

    final GalaxyOverlayActivity activity;

    AdjustSeekListener(GalaxyOverlayActivity galaxyOverlayActivity) {
        this.activity = galaxyOverlayActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only the user's own drags reach the activity; progress set from code is passed over
        // here.
        if (fromUser) {
            this.activity.setSliderProgress(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // adjustType picks the field: 0 is exposure, 1 contrast, 2 brightness, 3 sharpen, 4
        // shadow, 5 highlight, 6 temperature, 7 vignette. For example, type 4 with progress 60
        // sets shadowLevel to 60. Any other type stores nothing but still runs the two calls
        // below.
        if (this.activity.adjustType == 1) {
            this.activity.contrastLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 2) {
            this.activity.brightnessLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 3) {
            this.activity.sharpenLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 4) {
            this.activity.shadowLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 5) {
            this.activity.highlightLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 6) {
            this.activity.temperatureLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 7) {
            this.activity.vignetteLevel = seekBar.getProgress();
        } else if (this.activity.adjustType == 0) {
            this.activity.exposureLevel = seekBar.getProgress();
        }
        this.activity.setSliderProgress(seekBar.getProgress());
        this.activity.applyFilters();
    }
}
