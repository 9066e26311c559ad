package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * On-click listener which shares the created image through the system chooser.
 */
class ShareImageClickListener implements View.OnClickListener {

    /**
     * The activity that holds the image to share.
     */
    final CreationViewActivity activity;

    /**
     * Constructor for the on-click listener, takes in the activity
     * that created the listener.
     * @param activity     The activity that created the listener
     */
    ShareImageClickListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The image file is turned into a share Uri through getShareUri rather than passed as
            // a raw path.
            Uri shareFileUri = CreationViewActivity.getShareUri(activity.getApplicationContext(),
                    new File(activity.imagePath));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);

            Intent chooserIntent = Intent.createChooser(shareIntent, "Share");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Any failure, such as a null imagePath or no matching app, is caught and the user
            // is asked to try again.
            activity.startActivity(chooserIntent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
