package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

/**
 * Part of the EasyImage stand-in (not served by any registry): the callback that hears how a pick
 * ended.
 */
public abstract class a_2 {
    /** The pick failed. */
    public abstract void a(Exception e, d source, int type);

    /** The picked images, as files. */
    public abstract void a(List<File> imageFiles, d source, int type);

    /** The pick was cancelled, or the camera came back with no picture. */
    public abstract void a(d source, int type);
}
