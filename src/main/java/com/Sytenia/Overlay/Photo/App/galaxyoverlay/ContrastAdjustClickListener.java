/*
 * Sets adjust type 2, under which AdjustSeekListener stores a released value in brightnessLevel,
 * then puts that saved level on the slider and refreshes the title.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class ContrastAdjustClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    ContrastAdjustClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 2;
        this.activity.setSliderProgress(this.activity.brightnessLevel);
        this.activity.updateTitleForAdjustType();
    }
}
