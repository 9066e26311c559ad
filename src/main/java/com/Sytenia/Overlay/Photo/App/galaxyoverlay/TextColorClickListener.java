/*
 * Opens the colour choice for text. The list shows colorPalette in place of the text field, and a
 * picked colour goes through TextColorListener to the activity's applyTextStyle.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.ColorAdapter;

class TextColorClickListener implements View.OnClickListener {

    final GalaxyOverlayActivity activity;

    TextColorClickListener(GalaxyOverlayActivity galaxyOverlayActivity) {
        this.activity = galaxyOverlayActivity;
    }

    @Override
    public void onClick(View view) {
        // The list replaces the text input.
        this.activity.textList.setVisibility(View.VISIBLE);
        this.activity.textInput.setVisibility(View.GONE);
        this.activity.hideKeyboard();
        // Items are not reversed.
        this.activity.textList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter over colorPalette is built on every click.
        ColorAdapter adapter = new ColorAdapter(this.activity.colorPalette, this.activity);
        this.activity.textList.setAdapter(adapter);
        // The new listener gets this object, so TextColorListener reaches the activity through its
        // host field.
        adapter.setListener(new TextColorListener(this));
    }
}
