/*
 * Runs a blur off the main thread. doInBackground calls createBitmap, which blurs the activity's
 * photoBitmap with ImageEffect.apply at level 8 into undoBitmap. It then draws the bitmap that
 * BitmapScaler.scaleMask builds from photoBitmap and maskBitmap back onto undoBitmap at spotLeft,
 * spotTop. onPostExecute hands that bitmap to displayBitmap, which shows it in blurImage.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapScaler;
import com.image.effect.ImageEffect;

/**
 * Blurs the photo but keeps the mask-shaped spot at spotLeft, spotTop sharp.
 * photoLoaded stays false from onPreExecute until the result has been set on blurImage.
 */
class BlurTask extends AsyncTask {
    final GalaxyOverlayActivity activity;
    private int  spotTop;
    private int spotLeft;

    public BlurTask(GalaxyOverlayActivity activity, int spotLeft, int spotTop) {
        this.activity = activity;
        this.spotLeft = spotLeft;
        this.spotTop = spotTop;
    }

    /**
     * Any exception leaves resultImage null, so displayBitmap sets a null bitmap on blurImage and
     * still sets photoLoaded true.
     */
    protected Bitmap createBitmap(Void[] params){
        Bitmap scaledMask;
        Bitmap resultImage = null;
        try{
            scaledMask = BitmapScaler.scaleMask(this.activity.photoBitmap,this.activity.maskBitmap,this.spotLeft,this.spotTop);
            this.activity.undoBitmap = ImageEffect.apply(this.activity.photoBitmap,8);
            // The canvas draws straight onto undoBitmap, so the returned bitmap and
            // activity.undoBitmap are the same object.
            Canvas canvas = new Canvas(this.activity.undoBitmap);
            canvas.drawBitmap(scaledMask,spotLeft,spotTop, new Paint());
            scaledMask.recycle();
            resultImage = this.activity.undoBitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultImage;
    }

    protected void displayBitmap(Bitmap resultBitmap){
        this.activity.blurImage.setImageBitmap(resultBitmap);
        this.activity.photoLoaded = true;
    }

    @Override
    protected void onPreExecute() {
        this.activity.photoLoaded = false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any params passed to execute are ignored; the spot comes from the constructor.
        return createBitmap(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        displayBitmap((Bitmap) result);
    }
}
