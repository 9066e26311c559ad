/*
 * Holds a sticker tile row and caches its ImageView with id item_sticker, whose size, margins and
 * background bindSticker sets.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView stickerImage;

    public StickerViewHolder(View view) {
        super(view);
        this.stickerImage = (ImageView) view.findViewById(R.id.item_sticker);
    }
}
