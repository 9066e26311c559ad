package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's native ad (an ad service, not rebuilt here). There is
 * no ad server, so a load ends in the listener's error call and the ad has no texts and no call
 * to action. A test may still report it loaded by calling the app's listener itself.
 */
public class am implements a_2 {
    private as listener;

    public am(Context context, String placementId) {
    }

    /** Sets the listener that hears how the load went. */
    public void a(as listener) {
        this.listener = listener;
    }

    /** Loads the ad: with no ad server, the listener hears an error. */
    public void i() {
        if (listener != null) {
            listener.a(this, new h());
        }
    }

    /** Forgets the views that were registered for clicks. */
    public void v() {
    }

    /** The title. */
    public String m() {
        return "";
    }

    /** The body. */
    public String n() {
        return "";
    }

    /** The call to action's text. */
    public String o() {
        return "";
    }

    /** The social context. */
    public String p() {
        return "";
    }

    /** The sponsored label. */
    public String q() {
        return "";
    }

    /** Whether the ad has a call to action. */
    public boolean k() {
        return false;
    }

    /** Registers the ad's views for clicks; with no ad, a click leads nowhere. */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
