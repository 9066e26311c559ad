/*
 * Saves the edited photo in three steps run in AsyncTask order. onPreExecute marks the activity as
 * loading and captures the overlay layout into ViewHelper.overlayBitmap. doInBackground captures
 * the GPU view into ViewHelper.baseBitmap and stores the saved file's path in
 * activity.lastPhotoPath. onPostExecute clears loading, then reports failure, shows a loaded
 * interstitial ad, or opens the creation screen.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;

import java.io.File;

/**
 * AsyncTask implementation which saves the current photo to disk in the background
 */
class SavePhotoTask extends AsyncTask<Void, Void, String> {

    /**
     * The activity that calls the AsyncTask.
     */
    final GalaxyOverlayActivity activity;

    /**
     * The constructor for the AsyncTask, taking the activity that creates it.
     * @param activity Activity that call the task
     */
    SavePhotoTask(GalaxyOverlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Each step has its own try block, so a failed GPU capture still lets the save run.
     */
    @Override
    protected String doInBackground(Void... params) {
        try {
            ViewHelper.baseBitmap = activity.gpuView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            activity.lastPhotoPath = activity.saveBitmapToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onPostExecute reads the path from activity.lastPhotoPath, not from this result.
        return "";
    }

    @SuppressLint({"ShowToast", "UseValueOf"})
    @Override
    protected void onPostExecute(String result) {
        activity.loading = false;

        // An empty path is taken as a failed save.
        if (activity.lastPhotoPath.equals("")) {
            Toast.makeText(activity, "Couldn't save photo, error",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                // With no ad loaded, the file goes to the media scanner, and the creation screen
                // opens at once with the path as its data.
                new MediaScanNotifier(
                        activity,
                        activity.getApplicationContext(),
                        new File(activity.lastPhotoPath),
                        new Integer(0).toString()
                );
                activity.loadInterstitial();
                Intent creationIntent =
                        new Intent().setClass(activity, CreationViewActivity.class);
                creationIntent.setData(Uri.parse(activity.lastPhotoPath));
                activity.startActivity(creationIntent);
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground, so the overlay layout is captured there, where
     * views can be touched.
     */
    @Override
    protected void onPreExecute() {
        activity.loading = true;
        ViewHelper.overlayBitmap = activity.captureLayout();
    }
}
