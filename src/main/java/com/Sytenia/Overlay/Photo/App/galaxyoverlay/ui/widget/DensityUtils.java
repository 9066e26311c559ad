/*
 * Converts sizes to pixels using the display metrics of the given context's resources.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DensityUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 gives 31.5, which rounds to 32.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
