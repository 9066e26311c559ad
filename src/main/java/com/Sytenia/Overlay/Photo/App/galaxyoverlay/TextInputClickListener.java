package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On-click listener for handling switching to input text mode.
 */
class TextInputClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, takes in the activity that
     * created it.
     * @param activity The activity that created the listener
     */
    TextInputClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Swaps the font list for the text field; FontListClickListener does the reverse and hides
        // the keyboard.
        activity.textList.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.VISIBLE);
        activity.textInput.requestFocus();
        // The keyboard is requested only after the field is visible and focused.
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
