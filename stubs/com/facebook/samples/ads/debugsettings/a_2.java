package com.facebook.samples.ads.debugsettings;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's debug settings (an ad service, not rebuilt here): there
 * is nothing to set up.
 */
public class a_2 {
    public static void a(Context context) {
    }
}
