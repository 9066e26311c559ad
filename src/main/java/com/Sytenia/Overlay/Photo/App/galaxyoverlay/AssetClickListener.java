package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.GalleryItemListener;

/**
 * On-click listener for when a selectable asset is clicked
 * on from the horizontal view, will check the asset name to select
 * the correct asset.
 */
class AssetClickListener implements GalleryItemListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes in the activity
     * that created the listener.
     * @param activity Activity that created the listener
     */
    AssetClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String assetPath) {
        // Clicks are ignored while the text, blur or change panel is open; an asset is applied
        // only when all three are GONE.
        if (activity.textLayout.getVisibility() == View.GONE &&
                activity.blurLayout.getVisibility() == View.GONE &&
                activity.changeLayout.getVisibility() == View.GONE) {
            // Prefixes are tested in this order with contains(), so a path matching several takes
            // the first branch. A path matching none does nothing.
            if (assetPath.contains("thumb_galaxyframe_"))
            {
                activity.framePath = assetPath;
                activity.frameImage.setTag("5");
                activity.applyFilters();
            } else if (assetPath.contains("sticker_")) {
                activity.addThumbnailSticker(assetPath);
            } else if (assetPath.contains("text_")) {
                activity.addLargeSticker(assetPath);
            } else if (assetPath.contains("snap_")) {
                activity.addStickerFile(assetPath);
            }
        }
    }
}
