/*
 * Forwards every click on its view to the activity's toggleAlign, keeping the activity it was
 * built with.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class AlignClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;
    AlignClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.toggleAlign();
    }
}
