package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class OverlayOpenClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;
    OverlayOpenClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.toggleAlign();
    }
}
