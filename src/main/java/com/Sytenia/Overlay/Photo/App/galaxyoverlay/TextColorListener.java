/*
 * Forwards a color picked from the color list to the host's activity as a text style, with empty
 * strings for the other two style arguments.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.ColorItemListener;

class TextColorListener implements ColorItemListener {
    final TextColorClickListener host;

    TextColorListener(TextColorClickListener host){
        this.host = host;
    }

    @Override
    public void onItemClick(View itemView, String colorItem) {
        this.host.activity.applyTextStyle(colorItem,"","");
    }
}
