package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import com.facebook.ads.a_2;
import com.facebook.ads.as;
import com.facebook.ads.h;

/**
 * Listener for ad events, inflates the start screen's native ad when it is reported.
 */
class StartScreenAdListener implements as {

    /**
     * The activity that created the ad listener.
     */
    final StartScreenActivity activity;

    /**
     * The constructor for the ad event listener, takes in the activity that
     * created the listener
     * @param activity The activity that created the listener
     */
    StartScreenAdListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        // Inflation happens only when the reported ad is the very instance held in nativeAd; a
        // null nativeAd or any other ad object is ignored.
        if (activity.nativeAd != null) {
            if (activity.nativeAd == ad) {
                activity.populateNativeAd(activity.nativeAd);
            }
        }
    }

    @Override
    public void a(a_2 ad, h adError) {

    }

    @Override
    public void b(a_2 ad) {

    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }
}
