/*
 * Callback given the clicked row view and the font asset path held in its tag.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.view.View;

public interface FontItemListener {
    void onItemClick(View view, String str);
}
