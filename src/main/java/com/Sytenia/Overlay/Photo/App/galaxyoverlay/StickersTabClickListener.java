/*
 * Handles a stickers-tab click: the title view shows the stickers string, then the activity loads
 * its sticker list.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

/*
 * Launch sub-options for sticker selection
 */
class StickersTabClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    StickersTabClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.titleView.setText(activity.getResources().getString(R.string.stickers));
        this.activity.loadStickers();
    }
}
