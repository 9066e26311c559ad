package com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelpersTest {

    private static String pictureFile(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aPathIsDecodedWithinTheLongestSideAndAnUnreadableOneGivesNull() throws Exception {
        Bitmap large = BitmapUtils.getBitmapFromPathResized(pictureFile(1000, 500), 400, false);
        assertEquals(400, large.getWidth());
        assertEquals(200, large.getHeight());
        assertEquals(100, BitmapUtils.getBitmapFromPathResized(pictureFile(100, 50), 400, false).getWidth());
        assertEquals(400, BitmapUtils.getBitmapFromPathResized(pictureFile(100, 50), 400, true).getWidth());
        File text = File.createTempFile("notes", ".txt");
        assertNull(BitmapUtils.getBitmapFromPathResized(text.getPath(), 400, false));
    }

    @Test
    public void resourcesAndAssetsAreSampledDownTowardsTheSize() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(256, BitmapUtils.decodeSampledBitmapFromResource(context, new int[]{200, 200}, "photoframe/galaxyframe_00001.jpg").getWidth());
        assertEquals(512, BitmapUtils.decodeSampledBitmapFromResource(context, new int[]{300, 300}, "photoframe/galaxyframe_00001.jpg").getWidth());
        assertEquals(150, BitmapUtils.decodeSampledBitmapFromResource(context, new int[]{100, 100}, R.drawable.mask).getWidth());
        assertNull(BitmapUtils.decodeSampledBitmapFromResource(context, new int[]{100, 100}, "photoframe/missing.jpg"));
    }

    @Test
    public void scaleMaskCutsThePhotoAtThePointToTheMasksShape() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.setPixel(80, 80, Color.BLUE);
        Bitmap mask = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(mask).drawCircle(30, 30, 30, new android.graphics.Paint());
        Bitmap spot = BitmapScaler.scaleMask(photo, mask, 50, 50);
        assertEquals(60, spot.getWidth());
        assertEquals(Color.BLUE, spot.getPixel(30, 30));
        assertEquals(Color.RED, spot.getPixel(40, 30));
        assertEquals(Color.TRANSPARENT, spot.getPixel(1, 1));
    }
}
