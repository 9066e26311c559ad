/*
 * Shows image thumbnails in a RecyclerView from an array of path strings. Each row uses the
 * item_gallery layout. Binding decodes a reduced bitmap through BitmapUtils and tags the row with
 * its path, and a click hands that path to the GalleryItemListener, if one is set.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapUtils;

public class ThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private GalleryItemListener listener = null;
    /**
     * One entry per row: getItemCount returns its length, and each path is both decoded and sent
     * as the click payload.
     */
    private String[] paths;

    @Override
    public int getItemCount() {
        return this.paths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateThumbnail(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindThumbnail((ThumbnailViewHolder) holder, i);
    }

    public ThumbnailAdapter(String[] paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    public void setListener(GalleryItemListener galleryItemListener) {
        this.listener = galleryItemListener;
    }

    public void bindThumbnail(ThumbnailViewHolder thumbnailViewHolder, int i) {
        // The bitmap loads on the thread that binds rows, on every bind, with the array {200, 200}
        // passed to BitmapUtils.
        thumbnailViewHolder.thumbnail.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(this.context, new int[]{200, 200}, this.paths[i]));
        // Tag and image come from the same index, so onClick reports the path of the picture
        // shown.
        thumbnailViewHolder.itemView.setTag(this.paths[i]);
    }

    public ThumbnailViewHolder inflateThumbnail(ViewGroup viewGroup, int i) {
        // Uses the same row layout as StickerAdapter; ThumbnailViewHolder looks up the image by id
        // item_sticker.
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false));
        thumbnailViewHolder.itemView.setOnClickListener(this);
        return thumbnailViewHolder;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are dropped.
        if (this.listener != null) {
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }
}
