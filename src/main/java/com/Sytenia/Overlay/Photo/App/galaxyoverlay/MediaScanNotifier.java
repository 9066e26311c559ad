package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Connects to the media scanner, scans the given file and disconnects
 * once the scan has completed.
 */
final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * The activity that created the scanner.
     */
    final GalaxyOverlayActivity activity;

    /**
     * File path to scan for
     */
    private String filePath;

    /**
     * Mime type passed to the scanner; never assigned, so it stays null
     */
    private String mimeType;

    /**
     * Media scanner that can notify when a file has been scanned
     */
    private MediaScannerConnection scanner;

    /**
     * Constructor for the media scanner, takes in the context of the calling
     * activity and the file to scan
     * @param activity  The activity that start the scanner
     * @param context   The application context
     * @param file      The file which will be scanned
     * @param mimeType  Ignored
     */
    public MediaScanNotifier(GalaxyOverlayActivity activity,
                             Context context, File file, String mimeType) {
        this.activity = activity;
        // Only the path is kept here; the scan itself waits for onMediaScannerConnected.
        this.filePath = file.getAbsolutePath();
        // Creating this object starts the whole connect, scan, disconnect sequence, so callers
        // only need to construct it.
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    /**
     * Callback function when the scanner connects.
     */
    @Override
    public void onMediaScannerConnected() {
        // With a null type the scanner infers it from the file extension.
        scanner.scanFile(filePath, mimeType);
    }

    /**
     * Callback function when the scanner completes by disconnecting.
     * @param  path File on disk which has been scanned
     * @param  uri  Generated Uri location of the scanned file
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The connection ends after this single scan, so the object cannot be reused for another
        // file.
        scanner.disconnect();
    }
}
