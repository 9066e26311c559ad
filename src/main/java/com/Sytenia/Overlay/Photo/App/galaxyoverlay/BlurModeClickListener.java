package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.View;
import android.widget.RelativeLayout;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;

/**
 * On-click listener for starting the photo blur mode.
 */
class BlurModeClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes the activity that creates it.
     * @param activity Activity that created the listener
     */
    BlurModeClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 2 is blur; text mode uses 1.
        activity.editMode = 2;
        activity.titleView.setText(activity.getResources().getString(R.string.blurphoto));
        // The blur image gets the same width, height and left and top offsets as photoLayout, so
        // it covers the photo exactly.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        activity.photoLayout.getWidth(),
                        activity.photoLayout.getHeight()
                );
        layoutParams.setMargins(
                ViewHelper.getLeftOffset(activity.photoLayout),
                ViewHelper.getTopOffset(activity.photoLayout),
                0,
                0
        );
        activity.blurImage.setLayoutParams(layoutParams);
        activity.blurLayout.setVisibility(View.VISIBLE);
        activity.blurImage.setVisibility(View.VISIBLE);
        // Blurring always starts from the current photo bitmap.
        activity.blurImage.setImageBitmap(activity.photoBitmap);
        activity.setAdBanner(false);
        activity.cropMenuItem.setIcon(activity.doneIcon);
    }
}
