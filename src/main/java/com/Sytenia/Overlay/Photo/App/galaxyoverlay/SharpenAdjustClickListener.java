/*
 * Sets adjust type 3, under which AdjustSeekListener stores a released value in sharpenLevel, then
 * puts that saved level on the slider and refreshes the title.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class SharpenAdjustClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    SharpenAdjustClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 3;
        this.activity.setSliderProgress(this.activity.sharpenLevel);
        this.activity.updateTitleForAdjustType();
    }
}
