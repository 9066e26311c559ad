/*
 * Checks that the creations screen lists one row per saved picture, newest first, ignoring other
 * files in the same folder. Tapping a row opens that picture in CreationViewActivity, and with
 * nothing saved the list stays empty.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.CreationViewActivity;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.CreationViewActivityTest;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    @Test
    public void listsTheSavedPicturesNewestFirstAndOpensOne() throws Exception {
        // Two pictures are saved, made with 1000 and 2000; the one made with 2000 is expected in
        // row 0.
        CreationViewActivityTest.savedPicture(1000);
        File newest = CreationViewActivityTest.savedPicture(2000);
        // A text file beside the pictures must not get a row, so the count stays 2.
        try (FileOutputStream out = new FileOutputStream(new File(newest.getParentFile(), "notes.txt"))) {
            out.write("not a picture".getBytes());
        }
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.llcreations);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened intent's data path must be the newest file's path, proving row 0 maps to it.
        assertEquals(newest.getPath(), opened.getData().getPath());
    }

    @Test
    public void withNoneSavedTheListIsEmpty() {
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.llcreations)).getChildCount());
    }
}
