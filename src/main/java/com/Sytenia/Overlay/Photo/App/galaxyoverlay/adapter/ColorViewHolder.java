/*
 * Holds a color row and caches its ImageView with id image, found once in the constructor so
 * bindColor can set the swatch directly.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    public ImageView colorImage;

    public ColorViewHolder(View view) {
        super(view);
        this.colorImage = (ImageView) view.findViewById(R.id.image);
    }
}
