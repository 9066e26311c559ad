package pl.aprilapps.easyphotopicker;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Part of the EasyImage stand-in (not served by any registry): remembers the file the camera was
 * asked to write, and the caller's type, across the camera app's visit.
 */
public class b_2 {
    private static final String PREFS = "easyimage";
    private static final String CAMERA_FILE = "camera_file";
    private static final String TYPE = "type";

    /** The last camera file that came back with no picture, or null. */
    public static File b(Context context) {
        String path = prefs(context).getString(CAMERA_FILE, null);
        return path == null ? null : new File(path);
    }

    static void setCameraFile(Context context, File cameraFile) {
        prefs(context).edit().putString(CAMERA_FILE, cameraFile == null ? null : cameraFile.getPath()).apply();
    }

    static void setType(Context context, int type) {
        prefs(context).edit().putInt(TYPE, type).apply();
    }

    static int getType(Context context) {
        return prefs(context).getInt(TYPE, 0);
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
