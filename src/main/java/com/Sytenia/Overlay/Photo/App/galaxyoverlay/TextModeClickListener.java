package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;

/**
 * Simple on-click listener for switching into the add text mode for a photo.
 */
class TextModeClickListener implements View.OnClickListener {

    /**
     * The activity that created the listener
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the on-click listener, required the activity
     * that created the on-click listener
     * @param activity Activity that created the on-click listener
     */
    TextModeClickListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 is text entry; blur mode uses 2.
        activity.editMode = 1;
        activity.titleView.setText(activity.getResources().getString(R.string.addtext));
        activity.textLayout.setVisibility(View.VISIBLE);
        activity.textList.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.VISIBLE);
        activity.textInput.requestFocus();
        // Both the preview and the input are cleared so new text never starts with the previous
        // entry.
        activity.overlayTextView.setText("");
        activity.textInput.setText("");
        // Tag and icon are set together: align tag 1 goes with the centre icon, circle tag 0 with
        // the plain circle icon.
        activity.alignIcon.setTag(1);
        activity.alignIcon.setImageResource(R.drawable.iccentertextalignment);
        activity.circleIcon.setTag(0);
        activity.circleIcon.setImageResource(R.drawable.iccircle);
        // A zero radius removes any shadow left from earlier text.
        activity.overlayTextView.setShadowLayer(0, 0, 0, Color.WHITE);
        activity.setAdBanner(false);
        activity.applyTextStyle("#ffffff", ViewHelper.DEFAULT_FONT, "");
        // The keyboard is asked for only after the input is visible and focused.
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textInput, InputMethodManager.SHOW_IMPLICIT);
        activity.cropMenuItem.setIcon(activity.doneIcon);
    }
}
