package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

class EffectsTabClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    EffectsTabClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }
    /*
     * Launch sub-options for photo editing
     */
    @Override
    public void onClick(View v) {
        // The adjust mode is reset to 0, and the frame moves on to the next of its six blends,
        // before the filters are applied.
        this.activity.adjustType = 0;
        this.activity.titleView.setText(activity.getResources().getString(R.string.effects));
        this.activity.frameImage.setTag(String.valueOf((Integer.parseInt(this.activity.frameImage.getTag().toString()) + 1) % 6));
        this.activity.applyFilters();
    }
}
