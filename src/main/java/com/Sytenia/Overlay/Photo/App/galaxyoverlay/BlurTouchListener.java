/*
 * Turns each touch on the blur view into a blur at that point. It stores the truncated coordinates
 * in touchX and touchY, then calls applyBlurAtTouch.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BlurTouchListener implements View.OnTouchListener {
    final GalaxyOverlayActivity activity;

    BlurTouchListener(GalaxyOverlayActivity activity){
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        this.activity.touchX = (int) ev.getX();
        this.activity.touchY = (int) ev.getY();
        this.activity.applyBlurAtTouch();
        // Returning true consumes the event, so later moves keep arriving.
        return true;
    }
}
