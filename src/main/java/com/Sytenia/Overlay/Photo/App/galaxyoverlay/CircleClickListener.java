/*
 * Forwards every click on its view to the activity's toggleCircle, keeping the activity it was
 * built with.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class CircleClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;
    CircleClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleCircle();
    }
}
