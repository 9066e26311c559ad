package com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Values the screens share, and the offsets of a view in its window.
 */
public class ViewHelper {
    /**
     * The picker the start screen opens once storage access is granted: 1 is the gallery, 2
     * the camera and 3 the creations.
     */
    public static int pickerSource = 0;
    /**
     * uCrop's output file in the cache directory; each crop overwrites the previous one.
     */
    public static String cropFileName = "cropped.jpg";
    /**
     * Asset paths of the fonts for the start screen, the editor's title and new text.
     */
    public static final String DEFAULT_FONT = "fonts/Roboto-Light.ttf";
    public static String fontAssetPath = DEFAULT_FONT;
    public static String titleFontPath = "fonts/DejaVuSerif.ttf";
    /**
     * The save draws overlayBitmap (the captured layout) over baseBitmap (the photo the GPU view
     * captured) into resultBitmap.
     */
    public static Bitmap baseBitmap;
    public static Bitmap overlayBitmap;
    public static Bitmap resultBitmap;

    public static int getLeftOffset(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getTopOffset(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
