package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.a_2;
import pl.aprilapps.easyphotopicker.b_2;
import pl.aprilapps.easyphotopicker.d;

/**
 * The basic photo picker callback which handles callbacks from choosing photos.
 */
class PhotoPickerCallback extends a_2 {

    final StartScreenActivity activity;

    /**
     * Constructor for the photo picker callback, takes in the activity which calls
     * the photo picker.
     * @param activity Activity that called the photo picker
     */
    PhotoPickerCallback(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, d source, int type) {
        e.printStackTrace();
    }

    @Override
    public void a(List<File> imageFiles, d source, int type) {
        // The picked files are passed on unchanged; startCropping crops the first of them.
        activity.startCropping(imageFiles);
    }

    @Override
    public void a(d source, int type) {
        // Only a CAMERA source leads to a deletion, and only when b_2.b returns a file; other
        // sources leave files untouched.
        if (source == d.CAMERA) {
            File photoFile = b_2.b(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
