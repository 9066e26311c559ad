/*
 * Switches the editor into adjust mode on a tools-tab click. It sets editMode 3 and adjustType 1,
 * preloads the slider with contrastLevel, updates the title, shows the change and slider panels,
 * swaps the crop menu icon to doneIcon, and makes the other views unclickable.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.view.MenuItem;
import android.view.View;

/*
 * Launch sub-options for photo editing
 */
class ToolsTabClickListener implements View.OnClickListener {
    final GalaxyOverlayActivity activity;

    ToolsTabClickListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.editMode = 3;
        this.activity.adjustType = 1;
        this.activity.setSliderProgress(this.activity.contrastLevel);
        this.activity.updateTitleForAdjustType();
        this.activity.changeLayout.setVisibility(View.VISIBLE);
        this.activity.sliderLayout.setVisibility(View.VISIBLE);
        MenuItem item = this.activity.cropMenuItem;
        item.setIcon(this.activity.doneIcon);
        this.activity.setViewsClickable(false);
    }
}
