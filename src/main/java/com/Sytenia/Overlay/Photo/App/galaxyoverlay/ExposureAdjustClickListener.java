/*
 * Sets adjust type 1, under which AdjustSeekListener stores a released value in contrastLevel,
 * then puts that saved level on the slider and refreshes the title.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class ExposureAdjustClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    ExposureAdjustClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 1;
        this.activity.setSliderProgress(this.activity.contrastLevel);
        this.activity.updateTitleForAdjustType();
    }
}
