package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/*
 * Launch sub-options for captions
 */
class CaptionsTabClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    CaptionsTabClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The captions title is set, then the caption list is loaded.
        this.activity.titleView.setText(activity.getResources().getString(R.string.captions));
        this.activity.loadCaptions();
    }
}
