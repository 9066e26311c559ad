/*
 * Callback given the clicked row view and the color string held in its tag.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.view.View;

public interface ColorItemListener {
    void onItemClick(View view, String str);
}
