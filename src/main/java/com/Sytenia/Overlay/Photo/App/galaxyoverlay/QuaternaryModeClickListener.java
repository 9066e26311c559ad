package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class QuaternaryModeClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    QuaternaryModeClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 3;
        this.activity.setSliderProgress(this.activity.sharpenLevel);
        this.activity.updateTitleForAdjustType();
    }
}
