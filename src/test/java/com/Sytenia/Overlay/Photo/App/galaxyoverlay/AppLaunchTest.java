/*
 * Runs the app's entry point under Robolectric the way a launcher would, by asking the package
 * manager for the launch intent instead of naming an activity, so a change to the manifest's
 * launcher entry is caught here. The started activity must be the start screen, with its toolbar
 * title and six menu labels visible, non-empty and laid out. The whole window is then drawn into a
 * bitmap and written as a PNG.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: the manifest's launcher activity, whose screen is saved as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherShowsTheStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager returns null here when the manifest declares no launcher activity,
        // so the test then fails on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and visibility, so the views are measured and laid
        // out before the width checks below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(StartScreenActivity.class, activity.getClass());
        assertEquals("Galaxy Overlay", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        int[] labels = {R.id.txt_gallery, R.id.txt_Camera, R.id.txt_Creation, R.id.txt_rateapp, R.id.txt_Shareapp, R.id.txt_MoreApp};
        for (int id : labels) {
            TextView label = activity.findViewById(id);
            // A width above zero shows the label has been through layout, not just inflated.
            assertTrue(label.isShown() && label.getText().length() > 0 && label.getWidth() > 0);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the test's working directory, and the folder must
        // already exist for the stream to open.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
