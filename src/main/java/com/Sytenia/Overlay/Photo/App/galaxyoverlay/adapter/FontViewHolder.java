/*
 * Holds a font row and caches its TextView with id text, so bindFont can set the typeface without
 * searching the row again.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

public class FontViewHolder extends RecyclerView.ViewHolder {
    public TextView fontText;

    public FontViewHolder(View view) {
        super(view);
        this.fontText = (TextView) view.findViewById(R.id.text);
    }
}
