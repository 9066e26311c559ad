package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class OverlayRefreshClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;
    OverlayRefreshClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleCircle();
    }
}
