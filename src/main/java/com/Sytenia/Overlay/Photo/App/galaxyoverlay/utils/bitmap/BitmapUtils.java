package com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures sampled down towards the size they are shown at.
 */
public class BitmapUtils {
    /**
     * Decodes the file with its longest side at most maxSide; scaleUp also enlarges a smaller
     * picture to it. Returns null for a file that can't be decoded.
     */
    public static Bitmap getBitmapFromPathResized(String path, int maxSide, boolean scaleUp) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxSide, maxSide);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide || (scaleUp && longest < maxSide)) {
            bitmap = BitmapScaler.getScaledBitmap(bitmap, bitmap.getWidth() * maxSide / longest, bitmap.getHeight() * maxSide / longest);
        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Context context, int[] size, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, size[0], size[1]);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * The asset form; returns null for an asset that can't be read.
     */
    public static Bitmap decodeSampledBitmapFromResource(Context context, int[] size, String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, size[0], size[1]);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at or above the requested size.
     */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
