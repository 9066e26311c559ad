/*
 * Application subclass whose onCreate, after the base call, passes the application to a_2.a.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.app.Application;

public class UniversalLoaders extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        com.facebook.samples.ads.debugsettings.a_2.a(this);
    }
}
