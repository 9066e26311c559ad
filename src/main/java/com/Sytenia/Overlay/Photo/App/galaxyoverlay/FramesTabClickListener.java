/*
 * Handles a frames-tab click by showing the frames string in the activity's title view, then
 * loading the photo frame list.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/*
 * Launch sub-options for frame selection
 */
class FramesTabClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    FramesTabClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.titleView.setText(activity.getResources().getString(R.string.frames));
        //load frames
        this.activity.loadPhotoFrames();
    }
}
