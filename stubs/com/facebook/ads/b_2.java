package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's ad-choices view (an ad service, not rebuilt here): an
 * empty view where the ad's choices would be.
 */
public class b_2 extends View {
    public b_2(Context context, am nativeAd, boolean expandable) {
        super(context);
    }
}
