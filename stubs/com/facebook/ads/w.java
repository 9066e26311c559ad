package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Stand-in for Facebook Audience Network's interstitial ad (an ad service, not rebuilt here).
 * There is no ad server: a load ends in the listener's error call, a() answers false and b()
 * shows nothing.
 */
public class w implements a_2 {
    private as listener;

    public w(Context context, String placementId) {
    }

    /** Sets the listener that hears how the load went. */
    public void a(as listener) {
        this.listener = listener;
    }

    /** Loads the ad: with no ad server, the listener hears an error. */
    public void a(EnumSet<s> media) {
        if (listener != null) {
            listener.a(this, new h());
        }
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none, so nothing shows. */
    public boolean b() {
        return false;
    }
}
