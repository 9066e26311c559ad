package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class TertiaryModeClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    TertiaryModeClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.adjustType = 2;
        GalaxyOverlayActivity.setAdjustLevel(this.activity, this.activity.brightnessLevel);
        this.activity.updateTitleForAdjustType();
    }
}
