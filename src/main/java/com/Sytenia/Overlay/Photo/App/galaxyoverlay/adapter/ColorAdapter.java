/*
 * Fills a RecyclerView with color swatches, one per string in the constructor's array. Each row is
 * inflated from item_color with this adapter as its click handler. Binding paints the swatch with
 * a SolidColorDrawable of the parsed color and stores the raw string as the row tag. A click reads
 * the tag back and hands it to the listener.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.SolidColorDrawable;

public class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ColorItemListener listener = null;
    /**
     * Strings must be in a form Color.parseColor accepts; a bad entry throws when its row is
     * bound. The array length is the item count.
     */
    private String[] colors;
    private Context context;

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateColor(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindColor((ColorViewHolder) holder, i);
    }

    public ColorAdapter(String[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public void setListener(ColorItemListener colorItemListener) {
        this.listener = colorItemListener;
    }

    public void bindColor(ColorViewHolder colorViewHolder, int i) {
        // setBackground exists only from API 16, so older devices take the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            colorViewHolder.colorImage.setBackgroundDrawable(new SolidColorDrawable(Color.parseColor(this.colors[i])));
        } else {
            colorViewHolder.colorImage.setBackground(new SolidColorDrawable(Color.parseColor(this.colors[i])));
        }
        // onClick sends on this tag, so a recycled row reports the color it was last bound to.
        colorViewHolder.itemView.setTag(this.colors[i]);
    }

    public ColorViewHolder inflateColor(ViewGroup viewGroup, int i) {
        ColorViewHolder colorViewHolder = new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
        // One adapter instance handles clicks for every row; the row is told apart by its tag.
        colorViewHolder.itemView.setOnClickListener(this);
        return colorViewHolder;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are dropped.
        if (this.listener != null) {
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }
}
