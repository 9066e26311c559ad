package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.io.File;

/**
 * Interstitial ad listener; once the ad is closed it either opens the
 * saved photo or finishes the activity.
 */
class SaveAdListener extends AdListener {

    /**
     * The activity that created the listener.
     */
    final GalaxyOverlayActivity activity;

    /**
     * Constructor for the ad listener, takes the activity that
     * creates it.
     * @param activity Activity that created the listener.
     */
    SaveAdListener(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("UseValueOf")
    @Override
    public void onAdClosed() {
        // cropConfirmed decides what closing the ad means. When it is set, the saved photo is
        // scanned and opened; otherwise the activity finishes.
        if (activity.cropConfirmed) {
            // A fresh interstitial is loaded so that one may be ready next time.
            activity.loadInterstitial();
            new MediaScanNotifier(
                    activity,
                    activity.getApplicationContext(),
                    new File(activity.lastPhotoPath),
                    new Integer(0).toString()
            );
            // These are the same steps SavePhotoTask takes when no ad is ready.
            Intent creationIntent =
                    new Intent().setClass(activity, CreationViewActivity.class);
            creationIntent.setData(Uri.parse(activity.lastPhotoPath));
            activity.startActivity(creationIntent);
        } else {
            activity.finish();
        }
    }
}
