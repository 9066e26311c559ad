/*
 * Shows square color tiles in a RecyclerView, one per color string, using the item_gallery row
 * layout. The constructor takes the tile's outer size in pixels and fixes the padding at 10 dp.
 * Binding sizes and positions the item_sticker image from those two values, paints it with the
 * parsed color and tags the row with the string. Clicks pass that string to a StickerItemListener;
 * StickerColorListener is one such listener.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.DensityUtils;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.SolidColorDrawable;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private String[] colors;
    private Context context;
    /**
     * Pixel value of 10 dp, converted once in the constructor for this screen's density.
     */
    private int padding;
    /**
     * Outer tile size in pixels, as given by the caller.
     */
    private int size;
    private StickerItemListener listener = null;

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateSticker(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindSticker((StickerViewHolder) holder, i);
    }

    public StickerAdapter(String[] colors, Context context, int size) {
        this.colors = colors;
        this.context = context;
        this.size = size;
        this.padding = DensityUtils.dpToPx(this.context, 10.0f);
    }

    public void setListener(StickerItemListener stickerItemListener) {
        this.listener = stickerItemListener;
    }

    public void bindSticker(StickerViewHolder stickerViewHolder, int i) {
        // The image side is size minus padding on both sides. For example, a size of 200 px with a
        // padding of 30 px (10 dp at 3x density) gives a 140 px square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.size - (this.padding * 2), this.size - (this.padding * 2));
        // The right margin is 0, so two tiles placed side by side are separated only by the next
        // tile's left margin.
        layoutParams.setMargins(this.padding, this.padding, 0, this.padding);
        stickerViewHolder.stickerImage.setLayoutParams(layoutParams);
        // Same API 16 split as in ColorAdapter: older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            stickerViewHolder.stickerImage.setBackgroundDrawable(new SolidColorDrawable(Color.parseColor(this.colors[i])));
        } else {
            stickerViewHolder.stickerImage.setBackground(new SolidColorDrawable(Color.parseColor(this.colors[i])));
        }
        // This tag is the string onClick passes on, and it stays correct when the row is recycled.
        stickerViewHolder.itemView.setTag(this.colors[i]);
    }

    public StickerViewHolder inflateSticker(ViewGroup viewGroup, int i) {
        // Reuses the gallery row layout; StickerViewHolder finds the image by id item_sticker.
        StickerViewHolder stickerViewHolder = new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false));
        stickerViewHolder.itemView.setOnClickListener(this);
        return stickerViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps are ignored.
        if (this.listener != null) {
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }
}
