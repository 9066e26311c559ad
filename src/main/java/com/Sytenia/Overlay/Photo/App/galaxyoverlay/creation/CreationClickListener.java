package com.Sytenia.Overlay.Photo.App.galaxyoverlay.creation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.CreationViewActivity;

import java.io.File;

/**
 * Opens one saved creation, with its path as the intent's data as the editor's save does.
 */
class CreationClickListener implements View.OnClickListener {
    final CreationActivity activity;
    private final File file;

    CreationClickListener(CreationActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Intent creationIntent = new Intent().setClass(activity, CreationViewActivity.class);
        creationIntent.setData(Uri.parse(file.getPath()));
        activity.startActivity(creationIntent);
    }
}
