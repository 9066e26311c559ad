package com.Sytenia.Overlay.Photo.App.galaxyoverlay.creation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved creations: the pictures the editor saved, newest first, as thumbnails. Tapping one
 * opens it in CreationViewActivity.
 */
public class CreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        LinearLayout creationList = (LinearLayout) findViewById(R.id.llcreations);
        File[] files = new File(Environment.getExternalStorageDirectory() + getString(R.string.directory)).listFiles();
        if (files == null) {
            return;
        }
        // The file names are the save times, so the reverse order puts the newest first.
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            Bitmap thumbnail = BitmapUtils.getBitmapFromPathResized(file.getPath(), 300, false);
            if (thumbnail != null) {
                ImageView thumbnailView = new ImageView(this);
                thumbnailView.setImageBitmap(thumbnail);
                thumbnailView.setOnClickListener(new CreationClickListener(this, file));
                creationList.addView(thumbnailView);
            }
        }
    }
}
