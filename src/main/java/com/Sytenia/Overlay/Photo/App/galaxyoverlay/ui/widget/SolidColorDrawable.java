package com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget;

import android.graphics.drawable.ColorDrawable;

/**
 * A colour swatch: the whole bounds in one colour.
 */
public class SolidColorDrawable extends ColorDrawable {
    public SolidColorDrawable(int color) {
        super(color);
    }
}
