/*
 * Sets adjust type 0, under which AdjustSeekListener stores a released value in exposureLevel,
 * then puts that saved level on the slider and refreshes the title.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class OpacityAdjustClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    OpacityAdjustClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 0;
        this.activity.setSliderProgress(this.activity.exposureLevel);
        this.activity.updateTitleForAdjustType();
    }
}
