package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import com.facebook.ads.a_2;
import com.facebook.ads.as;
import com.facebook.ads.h;

/**
 * Listener for ad events, inflates the creation screen's ad when it is reported.
 */
class CreationAdListener implements as {

    final CreationViewActivity activity;

    /**
     * Constructor for the ad listener
     * @param activity Activity the creates the ad listener
     */
    CreationAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        // Inflation happens only when the reported ad is the exact instance held in
        // interstitialAd; a null field or any other ad is ignored.
        if (activity.interstitialAd != null) {
            if (activity.interstitialAd == ad) {
                activity.inflateInterstitial(activity.interstitialAd);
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
