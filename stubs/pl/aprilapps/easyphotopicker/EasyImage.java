package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Stand-in for the EasyImage photo picker, which no registry serves: a small working replacement.
 * It opens the gallery, the documents picker or the camera (writing to a new file in the cache,
 * shared through the app's FileProvider), and turns their results into image files: a picked
 * content Uri is copied to a file in the cache.
 */
public class EasyImage {
    private static final int REQUEST_GALLERY = 3401;
    private static final int REQUEST_DOCUMENTS = 3402;
    private static final int REQUEST_CAMERA = 3403;

    /** Whether a gallery app can take the pick. */
    public static boolean a(Activity activity) {
        return galleryIntent().resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens the gallery. */
    public static void b(Activity activity, int type) {
        start(activity, galleryIntent(), REQUEST_GALLERY, type);
    }

    /** Opens the documents picker. */
    public static void a(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        start(activity, intent, REQUEST_DOCUMENTS, type);
    }

    /** Opens the camera, which writes to a new file in the cache. */
    public static void c(Activity activity, int type) {
        File photo = newImageFile(activity, ".jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        b_2.setCameraFile(activity, photo);
        start(activity, intent, REQUEST_CAMERA, type);
    }

    /** Turns a picker's result into image files and tells the callback; other results are left alone. */
    public static void a(int requestCode, int resultCode, Intent data, Activity activity, a_2 callback) {
        d source = requestCode == REQUEST_CAMERA ? d.CAMERA : requestCode == REQUEST_GALLERY ? d.GALLERY
                : requestCode == REQUEST_DOCUMENTS ? d.DOCUMENTS : null;
        if (source == null) {
            return;
        }
        int type = b_2.getType(activity);
        try {
            File picked;
            if (source == d.CAMERA) {
                picked = b_2.b(activity);
                if (resultCode != Activity.RESULT_OK || picked == null || picked.length() == 0) {
                    callback.a(source, type);
                    return;
                }
                b_2.setCameraFile(activity, null);
            } else {
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                    callback.a(source, type);
                    return;
                }
                picked = copyToCache(activity, data.getData());
            }
            callback.a(Collections.singletonList(picked), source, type);
        } catch (Exception e) {
            callback.a(e, source, type);
        }
    }

    /** Drops what it holds. */
    public static void c(Context context) {
        b_2.clear(context);
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    private static void start(Activity activity, Intent intent, int requestCode, int type) {
        b_2.setType(activity, type);
        activity.startActivityForResult(intent, requestCode);
    }

    private static File newImageFile(Context context, String extension) {
        File folder = new File(context.getCacheDir(), "EasyImage");
        folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + extension);
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File file = newImageFile(context, ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Can't read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
