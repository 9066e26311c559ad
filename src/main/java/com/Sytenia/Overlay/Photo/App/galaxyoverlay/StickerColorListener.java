/*
 * Recolors a sticker with a color string tapped in a list. It searches the activity's photoLayout
 * children in index order for a StickerView that is focusable and colorable, then parses the
 * string with Color.parseColor.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.graphics.Color;
import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.StickerItemListener;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.StickerView;

class StickerColorListener implements StickerItemListener {

    final GalaxyOverlayActivity activity;

    StickerColorListener(GalaxyOverlayActivity galaxyOverlayActivity) {
        this.activity = galaxyOverlayActivity;
    }

    @Override
    public void onItemClick(View view, String str) {
        for (int i = 0; i < this.activity.photoLayout.getChildCount(); i++) {
            try {
                // All three tests must hold; the cast to StickerView is reached only after the
                // instanceof check.
                if ((this.activity.photoLayout.getChildAt(i) instanceof StickerView) && this.activity.photoLayout.getChildAt(i).isFocusable() && ((StickerView) this.activity.photoLayout.getChildAt(i)).isColorable()) {
                    ((StickerView) this.activity.photoLayout.getChildAt(i)).setColor(Color.parseColor(str));
                    // Returning at once means at most one sticker, the lowest-index match, changes
                    // per tap.
                    return;
                }
            } catch (Exception e) {
                // ignore this child and keep looking
            }
        }
    }
}
