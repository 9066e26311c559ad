package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Basic on-click listener for opening the promotional application
 * in the market.
 */
class ProMarketClickListener implements View.OnClickListener {

    /**
     * The activity that created the on-click listener.
     */
    final CreationViewActivity activity;

    /**
     * The constructor for the market on-click listener, takes in the
     * activity that created and contains the promotion button.
     * @param activity The activity that created the listener
     */
    ProMarketClickListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + "happy.birthday.collage.birthday.photo.editor.collages.maker.pro")));
        } catch (Exception e) {

        }
    }
}
