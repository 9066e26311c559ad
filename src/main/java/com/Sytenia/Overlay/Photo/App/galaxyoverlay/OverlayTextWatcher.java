/*
 * Copies the field's text into the activity's overlayTextView on each change; the before and after
 * callbacks do nothing.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the text being typed in the text preview.
 */
class OverlayTextWatcher implements TextWatcher {

    final GalaxyOverlayActivity activity;

    OverlayTextWatcher(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text replaces the preview, not only the changed span, so deletions and
        // pastes show as well.
        activity.overlayTextView.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
