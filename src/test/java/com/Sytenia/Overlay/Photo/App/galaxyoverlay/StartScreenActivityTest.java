/*
 * Drives the start screen under Robolectric and checks each path a user can take from it. Online,
 * it shows the shipped page and a native ad; offline, both collapse. Storage is requested with
 * code 102, after a rationale dialog when the platform asks for one. A picked or shot photo goes
 * to the crop screen with fixed options, and a successful crop opens the editor. Other tests cover
 * crop errors, the creations, rate, share and more-apps buttons, and back or home. Each test
 * builds a fresh activity with start(), and offline() is always called before start() so the
 * activity sees no network when it is created.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.creation.CreationActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

    /**
     * Runs before each test, reusing the same-named setup step of CreationViewActivityTest through
     * a throwaway instance, so both classes share one preparation.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        new CreationViewActivityTest().forgetFileProviderRoots();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and click
     * listeners exist before a test touches them.
     */
    private static StartScreenActivity start() {
        return Robolectric.buildActivity(StartScreenActivity.class).setup().get();
    }

    /**
     * Clears the shadow ConnectivityManager's active network, so any lookup of the active network
     * info returns null.
     */
    private static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Grants WRITE_EXTERNAL_STORAGE on the shadow application, so a later click goes straight to
     * its action instead of requesting code 102.
     */
    private static void grantStorage(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void onlineItLoadsTheShippedPageAndInflatesTheNativeAdWhenItLoads() throws Exception {
        StartScreenActivity activity = start();
        String page = activity.getPackageName() + ".html";
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the asset throws if no such file is packaged, so this line alone checks the page
        // is shipped.
        activity.getAssets().open(page).close();
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals(0, container.getChildCount());
        // A load reported for some other ad object must leave the container empty; only
        // activity.nativeAd counts.
        new StartScreenAdListener(activity).a(new com.facebook.ads.am(activity, "other"));
        assertEquals(0, container.getChildCount());
        new StartScreenAdListener(activity).a(activity.nativeAd);
        assertEquals(1, container.getChildCount());
        ViewGroup adChoices = activity.findViewById(R.id.ad_choices_container);
        // The ad-choices container then holds a b_2 view as its first child.
        assertTrue(adChoices.getChildAt(0) instanceof com.facebook.ads.b_2);
    }

    /**
     * With no active network, the ad area and the web view get height 0 and no URL is loaded, so
     * getLastLoadedUrl stays null.
     */
    @Test
    public void offlineItCollapsesTheAdAndTheWebView() {
        offline(org.robolectric.RuntimeEnvironment.getApplication());
        StartScreenActivity activity = start();
        assertEquals(0, activity.findViewById(R.id.nativeads).getLayoutParams().height);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(0, webView.getLayoutParams().height);
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void galleryAsksForStorageThenCropsThePickedPhotoAndOpensTheEditor() throws Exception {
        StartScreenActivity activity = start();
        activity.findViewById(R.id.txt_gallery).performClick();
        // Without the grant, the gallery click requests storage with code 102 instead of opening a
        // picker.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Discards any activity the click started, so the next getNextStartedActivity returns what
        // the permission result starts.
        shadowOf(activity).getNextStartedActivity();
        grantStorage(activity);
        // Feeding back a grant for code 102 carries on with the gallery action and starts
        // ACTION_GET_CONTENT, since no gallery app is registered here.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File photo = GalaxyOverlayActivityTest.checkerPhoto();
        // The content URI is arbitrary; registering an input stream on it lets the activity read
        // the photo's bytes through the content resolver.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The crop input is a file copy of the picked stream, so its bytes must equal the source
        // photo's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(input.getPath()).toPath()));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop always writes to ViewHelper.cropFileName inside the cache dir.
        assertEquals(new File(activity.getCacheDir(), ViewHelper.cropFileName).getPath(), output.getPath());
        // Crop options checked here: a square 1:1 ratio, at most 1440 px wide, JPEG output.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        assertEquals(1440, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals("JPEG", crop.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME));

        // A successful crop whose result carries the output URI opens GalaxyOverlayActivity with
        // that URI as its data.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalaxyOverlayActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getData());
    }

    /**
     * Once a resolver for ACTION_PICK on external images is registered, the click starts
     * ACTION_PICK rather than ACTION_GET_CONTENT.
     */
    @Test
    public void aGalleryAppTakesThePickWhereThereIsOne() {
        StartScreenActivity activity = start();
        grantStorage(activity);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        activity.findViewById(R.id.txt_gallery).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * When a rationale is due, the camera click shows a dialog and requests nothing; only its
     * positive button leads to the code 102 request.
     */
    @Test
    public void theRationaleComesFirstWhereThePlatformAsksForOne() {
        StartScreenActivity activity = start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.txt_Camera).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work posted by the click has run before the request is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /**
     * First shot: the camera target is written empty, and RESULT_OK deletes that empty file and
     * starts nothing. Second shot: the target holds real photo bytes, and the result starts a crop
     * whose input matches them.
     */
    @Test
    public void theCameraShotIsCroppedAndAShotWithNoPictureIsDeleted() throws Exception {
        StartScreenActivity activity = start();
        grantStorage(activity);
        activity.findViewById(R.id.txt_Camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        activity.getContentResolver().openOutputStream(target).close();
        File empty = pl.aprilapps.easyphotopicker.b_2.b(activity);
        assertTrue(empty.exists());
        // The data intent is null because the camera writes to EXTRA_OUTPUT, so the activity must
        // read the target itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertFalse(empty.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.txt_Camera).performClick();
        camera = shadowOf(activity).getNextStartedActivity();
        byte[] photo = Files.readAllBytes(GalaxyOverlayActivityTest.checkerPhoto().toPath());
        // Writes the photo through the same EXTRA_OUTPUT URI that the camera intent carries, as a
        // camera app would.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertArrayEquals(photo, Files.readAllBytes(new File(input.getPath()).toPath()));
    }

    /**
     * startCropping is called directly with one file, skipping the picker. A RESULT_ERROR carrying
     * a Throwable logs its message under the tag "Photos to Collage" and opens no editor.
     */
    @Test
    public void aCropErrorIsLogged() throws Exception {
        StartScreenActivity activity = start();
        activity.startCropping(Collections.singletonList(GalaxyOverlayActivityTest.checkerPhoto()));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(crop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("crop failed")));
        assertEquals("crop failed", ShadowLog.getLogsForTag("Photos to Collage").get(0).msg);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Creations needs storage just like the gallery does, so it first requests code 102 and only
     * then starts CreationActivity. Rate opens the market URI for this package, share sends text
     * ending in the Play Store link, and more apps opens AppConfig.moreAppUrl.
     */
    @Test
    public void creationsRateShareAndMoreAppsOpenTheirScreens() {
        StartScreenActivity activity = start();
        activity.findViewById(R.id.txt_Creation).performClick();
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Discards any activity the click started, so the next read returns what the permission
        // grant starts.
        shadowOf(activity).getNextStartedActivity();
        grantStorage(activity);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_rateapp).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.txt_Shareapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.findViewById(R.id.txt_MoreApp).performClick();
        assertEquals(AppConfig.moreAppUrl, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Online, back starts ExitActivity and finishes the start screen.
     */
    @Test
    public void backOnlineOpensTheExitScreen() {
        StartScreenActivity activity = start();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Offline, back shows an exit dialog, and its negative button only closes it. The home menu
     * item shows the dialog again, and its positive button finishes the activity without starting
     * ExitActivity.
     */
    @Test
    public void offlineBackAndHomeAskWhetherToExit() {
        offline(org.robolectric.RuntimeEnvironment.getApplication());
        StartScreenActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the dismissal posted by the button click has happened before
        // isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
