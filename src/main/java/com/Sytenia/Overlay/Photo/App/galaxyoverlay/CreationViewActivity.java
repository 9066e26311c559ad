/*
 * onCreate reads the picture's path from the intent and shows it. It then adds one button for each
 * app that answers an image ACTION_SEND, and each button's ShareTargetClickListener passes that
 * app's ResolveInfo to shareToSelectedApp. imagePath is set only in onCreate and is read by every
 * later share, and getShareUri turns the file into a content Uri that the receiving app is allowed
 * to open.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapUtils;

import java.io.File;
import java.util.EnumSet;

/**
 * Shows a saved picture (the intent's data is its path) and shares it: to one of the apps that
 * take an image, or through the system chooser.
 */
public class CreationViewActivity extends AppCompatActivity {
    /**
     * The shown file.
     */
    String imagePath;
    com.facebook.ads.w interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_view);
        // The intent must carry data, which CreationClickListener sets from a file path; a missing
        // Uri makes getPath throw here.
        imagePath = getIntent().getData().getPath();
        ImageView creationImage = (ImageView) findViewById(R.id.ivcreation);
        creationImage.setImageBitmap(BitmapUtils.getBitmapFromPathResized(imagePath, 1440, false));
        findViewById(R.id.btnshare).setOnClickListener(new ShareImageClickListener(this));
        // One button for each app that takes an image.
        LinearLayout shareLayout = (LinearLayout) findViewById(R.id.llshare);
        PackageManager packageManager = getPackageManager();
        // Flags 0 lists every matching activity, and the list can be empty, which leaves llshare
        // with no buttons.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/*"), 0)) {
            Button shareButton = new Button(this);
            shareButton.setText(resolveInfo.loadLabel(packageManager));
            shareButton.setOnClickListener(new ShareTargetClickListener(this, resolveInfo));
            shareLayout.addView(shareButton);
        }
        findViewById(R.id.btnproapp).setOnClickListener(new ProMarketClickListener(this));
        findViewById(R.id.btnvideoapp).setOnClickListener(new VideoMarketClickListener(this));
        interstitialAd = new com.facebook.ads.w(this, getString(R.string.FB_interstitialAd));
        interstitialAd.a(new CreationAdListener(this));
        interstitialAd.a(EnumSet.of(com.facebook.ads.s.VIDEO));
    }

    /**
     * A content Uri for the file that another app may read.
     */
    static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".provider", so it must match this app's
        // FileProvider or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Sends the picture to the one app that the ResolveInfo names.
     */
    void shareToSelectedApp(ResolveInfo resolveInfo) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, getShareUri(this, new File(imagePath)));
            // Without this grant the target app could not read the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Pinning the class sends the picture straight to the chosen app, with no chooser.
            shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            startActivity(shareIntent);
        } catch (Exception e) {
            // Any failure, such as getUriForFile throwing or the target activity no longer
            // existing, is only logged and nothing is started.
            Log.i("Photos to Collage", String.valueOf(e.getMessage()));
        }
    }

    void inflateInterstitial(com.facebook.ads.w ad) {
        ad.b();
    }
}
