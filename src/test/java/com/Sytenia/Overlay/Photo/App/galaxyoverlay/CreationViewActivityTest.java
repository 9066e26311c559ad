/*
 * Checks the screen that shows a saved picture and offers ways to share it. A helper writes a
 * small JPEG into the editor's save folder, and the activity is started with that file's path. It
 * must show the picture at full size and list each app that accepts an image share as its own
 * button. It must also hand the picture to such an app as a content URI with read permission whose
 * bytes match the file. With no such app only one button remains, which opens a chooser, and the
 * two store buttons open store pages.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreationViewActivityTest {

    /**
     * FileProvider keeps its roots in a static cache, but each test has its own storage folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private to the support library's FileProvider, so it is reached by
        // reflection; clearing it before each test stops a provider from reusing paths resolved
        // for an earlier test's storage folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A picture saved where the editor saves, named by its save time. */
    public static File savedPicture(long time) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "GalaxyOverlay");
        folder.mkdirs();
        File file = new File(folder, time + ".jpg");
        // A 120 px square in one colour is enough, since the tests check only its width and its
        // bytes.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static CreationViewActivity show(File file) {
        // The data is the bare file path, parsed with no scheme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationViewActivity.class).setData(Uri.parse(file.getPath()));
        return Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndSendsItToTheChosenApp() throws Exception {
        File file = savedPicture(1000);
        // A hand-built share target: its label becomes the button text, and its package and class
        // name become the component the share intent is aimed at.
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);
        CreationViewActivity activity = show(file);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivcreation)).getDrawable()).getBitmap();
        // 120 matches the saved picture, so it is shown without being sampled down.
        assertEquals(120, shown.getWidth());

        // With one registered target the row holds two children and the target's button is the
        // second; with none it holds one, as the next test shows.
        Button chatButton = (Button) ((ViewGroup) activity.findViewById(R.id.llshare)).getChildAt(1);
        assertEquals("Chat", chatButton.getText().toString());
        chatButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.example.chat.Send", sent.getComponent().getClassName());
        // The flag lets the receiving app open the content URI without holding storage permission
        // itself.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading through the content resolver proves the URI resolves to the very file saved
        // above, byte for byte.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        // A listener built by hand for the same target must produce the same stream URI as the
        // button click above.
        new ResolveInfoClickListener(activity, chat).onClick(chatButton);
        assertEquals(stream, shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        // The interstitial stand-in has no ad; reported loaded, it shows nothing.
        new CreationAdListener(activity).a(activity.interstitialAd);
    }

    /**
     * Without a registered share target the row keeps only its one button, and the chooser's inner
     * share intent must still carry a content URI rather than a file path.
     */
    @Test
    public void withNoAppToShareToTheChooserAndTheStoreLinksStillOpen() throws Exception {
        CreationViewActivity activity = show(savedPicture(1000));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llshare)).getChildCount());
        activity.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Each of the two store buttons starts an intent whose data is the store page for a fixed
        // package.
        activity.findViewById(R.id.btnproapp).performClick();
        assertEquals("market://details?id=happy.birthday.collage.birthday.photo.editor.collages.maker.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnvideoapp).performClick();
        assertEquals("market://details?id=photo.to.video.maker.with.birthday.song.birthday.video.editor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
