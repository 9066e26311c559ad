package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Simple on-click listener for switching from text input to the
 * horizontal font list.
 */
class FontListClickListener implements View.OnClickListener {

    /**
     * The activity that created the listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, required the activity
     * that created the on-click listener.
     * @param activity Activity that created the on-click listener
     */
    FontListClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Swaps the text field for the font list and hides the keyboard; TextInputClickListener
        // does the reverse.
        activity.textList.setVisibility(View.VISIBLE);
        activity.textInput.setVisibility(View.GONE);
        activity.hideKeyboard();
        // A new horizontal layout manager is set on every click, before the fonts are loaded into
        // the list.
        activity.textList.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.loadFonts();
    }
}
