package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's settings and its network check.
 */
public class AppConfig {
    /**
     * The start screen's web view loads baseUrl + package name + ".html"; the page ships in the
     * assets.
     */
    public static String baseUrl = "file:///android_asset/";
    /**
     * The store page that More apps opens.
     */
    public static String moreAppUrl = "market://search?q=galaxy%20overlay%20photo";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
