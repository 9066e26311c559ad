/*
 * Lists fonts in a RecyclerView, each row inflated from item_font and its text drawn in that font.
 * Binding loads a Typeface from the app's assets by the row's path and tags the row with that
 * path. A click forwards the path to the listener, if one is set.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

public class FontAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Asset-relative font paths; Typeface.createFromAsset throws if a path cannot be loaded.
     */
    private String[] fonts;
    private Context context;
    private FontItemListener listener = null;

    @Override
    public int getItemCount() {
        return this.fonts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateFont(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindFont((FontViewHolder) holder, i);
    }

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    public void setListener(FontItemListener fontItemListener) {
        this.listener = fontItemListener;
    }

    public void bindFont(FontViewHolder fontViewHolder, int i) {
        // A new Typeface is built on every bind, including when a recycled row scrolls back into
        // view.
        fontViewHolder.fontText.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[i]));
        fontViewHolder.itemView.setTag(this.fonts[i]);
    }

    public FontViewHolder inflateFont(ViewGroup viewGroup, int i) {
        FontViewHolder fontViewHolder = new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false));
        fontViewHolder.itemView.setOnClickListener(this);
        return fontViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Sends on the path tagged in bindFont; without a listener, clicks do nothing.
        if (this.listener != null) {
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }
}
