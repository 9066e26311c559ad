/*
 * Drives the start screen. The gallery, camera and creations buttons each set
 * ViewHelper.pickerSource and request storage write permission under code 102 when it is missing,
 * so onRequestPermissionsResult can resume the same action after a grant. startCropping sends the
 * first picked file to a square crop, and a successful crop result opens GalaxyOverlayActivity
 * with the cropped image's Uri. onCreate styles the toolbar from intent extras, sets up a native
 * ad and an interstitial, and loads a web page only when the network is available. The
 * interstitial field is shared by every path that may show it.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.creation.CreationActivity;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Extends PermissionActivity, whose requestPermission(permission, rationale, code) all three
 * picker buttons use with code 102.
 */
public class StartScreenActivity extends PermissionActivity {
    /**
     * Assigned inside onCreate's try block and destroyed in onDestroy.
     */
    private WebView webView;
    /**
     * Package-private, and replaced by loadNativeAd each time it runs; populateNativeAd works on
     * the ad passed to it rather than on this field.
     */
    com.facebook.ads.am nativeAd;
    /**
     * Created in onCreate and recreated in onRestart when a() is false. It stays null if
     * construction throws, so the show paths test for null first.
     */
    private com.facebook.ads.w interstitialAd;

    /**
     * Both are filled by populateNativeAd: the container is looked up, and the inflated layout is
     * added to it.
     */
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * These three toolbar values are read from the launching intent by readCropExtras and applied
     * by setupToolbar, so they must be set before setupToolbar runs.
     */
    private int toolbarColor;
    private int toolbarWidgetColor;
    private String toolbarTitle;

    /**
     * Forces a 1:1 crop and caps the output at 1440 by 1440; for example, a 3000 by 2000 photo
     * gives a square result no larger than 1440 on a side.
     */
    private UCrop applyCropOptions(UCrop uCrop) {
        return uCrop.withAspectRatio(1f, 1f)
                .withMaxResultSize(1440, 1440);
    }
    /**
     * Builds the ad view each time it is called. It puts the b_2 view at index 0 of
     * ad_choices_container, fills the texts from nativeAd.m(), n(), p(), o() and q(), and passes
     * only the title and call-to-action as clickable views to a(...).
     */
    void populateNativeAd(final com.facebook.ads.am nativeAd) {
        nativeAd.v();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false, so the addView call is what attaches it; a second call
        // adds another copy.
        nativeAdView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.native_ad_layout_300, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        com.facebook.ads.b_2 adOptionsView = new com.facebook.ads.b_2(StartScreenActivity.this, nativeAd, true);
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.m());
        nativeAdBody.setText(nativeAd.n());
        nativeAdSocialContext.setText(nativeAd.p());
        // When k() is false the button becomes INVISIBLE rather than GONE, so it still takes up
        // its layout space.
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.o());
        sponsoredLabel.setText(nativeAd.q());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.a(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Reads only the first file, so an empty list throws IndexOutOfBoundsException. The crop
     * output always goes to the same cache file, ViewHelper.cropFileName.
     */
    void startCropping(List<File> imageFiles) {
        UCrop options = applyCropOptions(UCrop.of(Uri.fromFile(imageFiles.get(0)), Uri.fromFile(new File(this.getCacheDir(), ViewHelper.cropFileName))));
        // start(this) returns its result to onActivityResult under UCrop.REQUEST_CROP.
        applyCompressionOptions(options).start(this);

    }
    private UCrop applyCompressionOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        return uCrop.withOptions(options);
    }

    /**
     * Does nothing when UCrop.getOutput returns null. Otherwise the editor is started first, and
     * the interstitial's b() is called only when interstitialAd exists and a() is true.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Intent openEditorIntent = new Intent(StartScreenActivity.this, GalaxyOverlayActivity.class);
            openEditorIntent.setData(resultUri);
            StartScreenActivity.this.startActivity(openEditorIntent);
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
            }
        }
    }

    /**
     * Called for UCrop.RESULT_ERROR whatever the request code.
     */
    private void logCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        Log.i("Photos to Collage", cropError.getMessage());
    }

    @SuppressLint("PrivateResource")
    private void readCropExtras(final Intent intent) {
        // Falls back to the library's default toolbar colors when the intent lacks those extras,
        // and to app_name when the title extra is missing or empty.
        toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.app_name);

        // setupToolbar reads the three fields just set, so it must come after them.
        setupToolbar();
    }

    private void setupToolbar() {
        // Needs R.id.toolbar and its toolbar_title child in the current layout, so setContentView
        // must already have run.
        final Toolbar _toolbar = findViewById(R.id.toolbar);
        _toolbar.setBackgroundColor(toolbarColor);
        _toolbar.setTitleTextColor(toolbarWidgetColor);

        final TextView _toolbarTitleTV = _toolbar.findViewById(R.id.toolbar_title);
        _toolbarTitleTV.setTextColor(toolbarWidgetColor);
        _toolbarTitleTV.setText(toolbarTitle);
        _toolbarTitleTV.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));

        // Color buttons inside the Toolbar
        final Drawable _drawableToolBarBack = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        // The mutate() call gives this drawable its own state, so the tint does not spread to
        // other users of ucrop_ic_cross.
        _drawableToolBarBack.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        _toolbar.setNavigationIcon(_drawableToolBarBack);

        // Once the toolbar is the action bar and its own title is hidden, toolbar_title is the
        // only visible title, and navigation clicks arrive in onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(_toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
    /**
     * Builds a new ad from the FB_nativeAd string, attaches a StartScreenAdListener bound to this
     * activity, then calls i().
     */
    private void loadNativeAd() {
        nativeAd = new com.facebook.ads.am(this, getString(R.string.FB_nativeAd));
        nativeAd.a(new StartScreenAdListener(this));
        nativeAd.i();
    }


    public void CAMERA_CLICK(View view) {
        try{
            // pickerSource is set before the permission check so that, if a request is needed, the
            // grant handler takes the camera branch.
            ViewHelper.pickerSource = 2;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
            }
            else{
                EasyImage.c(this,0);
            }
        }catch (Exception e){
            Log.i("Photos to Collage",e.getMessage());
        }
    }

    /**
     * The view argument is never read, which lets onRequestPermissionsResult call this with null;
     * the permission is checked again on that call.
     */
    public void CREATION_CLICK(View view){
        try {
            // This branch shares request code 102 with the picker buttons; pickerSource 3 tells
            // the grant handler to open the creations.
            ViewHelper.pickerSource = 3;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
            }
            else
            {
                Intent creationIntent = new Intent(getApplicationContext(),CreationActivity.class);
                if(creationIntent != null) {
                    StartScreenActivity.this.startActivity(creationIntent);
                    if(interstitialAd != null && interstitialAd.a())
                    {
                        interstitialAd.b();
                    }
                }
            }
        } catch (Exception e){
            Log.i("Photos to Collage",e.getMessage());
        }
    }

    public void GALLERY_CLICK(View view) {
        try{
            // Value 1 marks the gallery path. The boolean EasyImage.a(this) decides whether
            // EasyImage.b or EasyImage.a is called, both with 0.
            ViewHelper.pickerSource = 1;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
            }
            else{
                if(EasyImage.a(this))
                    EasyImage.b(this,0);
                else
                    EasyImage.a(this,0);
            }
        }catch (Exception e){
            Log.i("Gallery",e.getMessage());
        }
    }

    /**
     * Any failure, such as no app handling the view intent, is ignored without feedback.
     */
    public void MOREAPP_CLICK(View view){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppUrl));
            startActivity(intent);
        }
        catch (Exception e){

        }
    }
    public void RATEAPP_CLICK(View view){
        try {
            // Builds a market: Uri for this package; failures are ignored silently, unlike
            // SHAREAPP_CLICK, which shows a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        }
        catch (Exception e){

        }
    }
    public void SHAREAPP_CLICK(View view){
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");
            // The shared text is the app name, a fixed message and a store link built from
            // getPackageName.
            String shareBody = getResources().getString(R.string.app_name) + ":-\n"
                    + "Create your cool photo with this awesome app. Please download via below link. \n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error , Please try Again",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed. A crop result goes to the crop handler, and every
        // other request code goes to the image picker callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else {
                // PhotoPickerCallback receives this activity so picker results can return to it.
                EasyImage.a(requestCode, resultCode, data, this, new PhotoPickerCallback(this));
            }
        }
        // A crop error is checked separately from RESULT_OK and handled by the crop error
        // logger.
        if (resultCode == UCrop.RESULT_ERROR) {
            // Matched on the result code alone, with no request-code check.
            logCropError(data);
        }
    }

    /*
      Exit dialog
     */


    @Override
    public void onBackPressed() {
        // Online, ExitActivity is started with CLEAR_TASK plus CLEAR_TOP (setFlags then addFlags
        // keeps both) and this activity finishes. Offline, a cancelable yes/no dialog asks first.
        // Any exception is swallowed.
        try {
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                Intent intent = new Intent(StartScreenActivity.this, ExitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                StartScreenActivity.this.startActivity(intent);
                StartScreenActivity.this.finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to Exit ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new StartScreenExitDialogClickListener(StartScreenActivity.this));
                builder.setNegativeButton("No", new StartScreenDismissClickListener(StartScreenActivity.this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // readCropExtras needs the toolbar from activity_main, so setContentView must come first.
        readCropExtras(getIntent());

        try {
            RelativeLayout _rl = (RelativeLayout) findViewById(R.id.nativeads);
            /***
             * Check Internet State for Native Ad(s)
             */
            if (!AppConfig.isNetworkAvailable(getApplicationContext())) {
                // Offline, the nativeads container's height is set to 0 to hide it. loadNativeAd
                // still runs either way.
                ViewGroup.LayoutParams params = _rl.getLayoutParams();
                params.height = 0;
            }
            loadNativeAd();
        } catch (Exception e) {}
        try {
            // If this throws, interstitialAd stays null, which the show paths' null checks and
            // onRestart's catch allow for.
            interstitialAd = new com.facebook.ads.w(StartScreenActivity.this, getString(R.string.FB_interstitialAd));
            interstitialAd.a(EnumSet.of(com.facebook.ads.s.VIDEO));
        } catch (Exception e) {
        }

        // Set Fonts
        TextView _t = (TextView) findViewById(R.id.txt_gallery);
        // Each label builds its own Typeface from ViewHelper.fontAssetPath. These lines sit
        // outside any try, so a missing view or font asset throws out of onCreate.
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        _t = (TextView) findViewById(R.id.txt_Camera);
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        _t = (TextView) findViewById(R.id.txt_Creation);
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        _t = (TextView) findViewById(R.id.txt_rateapp);
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        _t = (TextView) findViewById(R.id.txt_Shareapp);
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        _t = (TextView) findViewById(R.id.txt_MoreApp);
        _t.setTypeface(Typeface.createFromAsset(this.getAssets(), ViewHelper.fontAssetPath));
        try {
            webView = (WebView) findViewById(R.id.webView);
          if (AppConfig.isNetworkAvailable(getApplicationContext())) {
              webView.getSettings().setJavaScriptEnabled(true);
              webView.getSettings().setLoadWithOverviewMode(true);
              webView.getSettings().setUseWideViewPort(true);
              webView.getSettings().setDomStorageEnabled(true);
              // The page URL is AppConfig.baseUrl, then the package name, then ".html". Offline,
              // the WebView's height is set to 0 instead and nothing loads.
              webView.loadUrl(AppConfig.baseUrl + getPackageName() + ".html");
              webView.setBackgroundColor(Color.TRANSPARENT);
              webView.setVisibility(View.VISIBLE);
          } else {
              ViewGroup.LayoutParams params = webView.getLayoutParams();
              params.height = 0;
          }
        } catch (Exception e) {}

    }


    @Override
    protected void onDestroy() {
        EasyImage.c(this);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, with the same network-dependent exit as onBackPressed but
        // different listener classes. Every item, home included, still goes to super.
        switch (item.getItemId()){
            case android.R.id.home: {
                try {
                    if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                        Intent intent = new Intent(StartScreenActivity.this, ExitActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        StartScreenActivity.this.startActivity(intent);
                        StartScreenActivity.this.finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Are you sure want to Exit ?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new StartScreenExitClickListener(StartScreenActivity.this));
                        builder.setNegativeButton("No", new StartScreenCancelClickListener(StartScreenActivity.this));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } catch (Exception e) { }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 102 is handled here; any other code goes to super.
        switch (requestCode) {
            case 102:
                try{
                    // pickerSource 1 opens the gallery path, 2 opens the camera and 3 the
                    // creations. Any other value, or no result, does nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if(ViewHelper.pickerSource == 1){
                            if(EasyImage.a(this))
                                EasyImage.b(this,0);
                            else
                                EasyImage.a(this,0);
                        }
                        else if(ViewHelper.pickerSource == 2){
                            EasyImage.c(this,0);
                        }
                        else if(ViewHelper.pickerSource == 3){
                            CREATION_CLICK(null);
                        }
                    }
                }
                catch (Exception e){
                    // If the grant branch throws, the picker for pickerSource 1 or 2 is tried once
                    // more without checking grantResults. pickerSource 3 is not retried, and a
                    // second failure is only printed.
                    try {
                        if (ViewHelper.pickerSource == 1) {
                            if (EasyImage.a(this))
                                EasyImage.b(this, 0);
                            else
                                EasyImage.a(this, 0);
                        } else if (ViewHelper.pickerSource == 2) {
                            EasyImage.c(this, 0);
                        }
                    }
                    catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        try {
            // Recreates the interstitial when a() is false. A null interstitialAd throws here, and
            // the catch leaves it null. super.onRestart runs last in every case.
            if (!interstitialAd.a()) {
                interstitialAd = new com.facebook.ads.w(StartScreenActivity.this, getString(R.string.FB_interstitialAd));
                interstitialAd.a(EnumSet.of(com.facebook.ads.s.VIDEO));
            }
        } catch (Exception e) {
        }
        super.onRestart();
    }
}
