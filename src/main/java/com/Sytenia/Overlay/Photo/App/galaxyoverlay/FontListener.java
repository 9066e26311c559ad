/*
 * Passes a font tapped in the font list to GalaxyOverlayActivity.applyTextStyle as its middle
 * argument, with empty strings in the other two.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.FontItemListener;

class FontListener implements FontItemListener {

    final GalaxyOverlayActivity activity;

    FontListener(GalaxyOverlayActivity galaxyOverlayActivity) {
        this.activity = galaxyOverlayActivity;
    }

    @Override
    public void onItemClick(View view, String str) {
        this.activity.applyTextStyle("", str, "");
    }
}
