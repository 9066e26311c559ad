/*
 * Callback given the clicked row view and the image path held in its tag.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.view.View;

public interface GalleryItemListener {
    void onItemClick(View view, String str);
}
