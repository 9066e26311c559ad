package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' start-up (an ad service, not rebuilt here): there is no ad
 * server to start.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
