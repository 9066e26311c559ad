package com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BitmapScaler {
    public static Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns the part of the photo at x,y of the mask's size, cut to the mask's shape: drawn back
     * at x,y over a blurred copy, it keeps that spot sharp.
     */
    public static Bitmap scaleMask(Bitmap photo, Bitmap mask, int x, int y) {
        Bitmap spot = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(spot);
        canvas.drawBitmap(mask, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, -x, -y, paint);
        return spot;
    }
}
