/*
 * Handles the media scanner's completion callback for one download, using state captured when the
 * scan was queued. When a scan was requested, it records the outcome in the download row.
 * Otherwise, when deleteOnScan is set, it removes the scanner's media entry and cleans up the file
 * through FileCleanup. Afterwards it clears the scanner reference held by the service.
 */
package com.baidu.searchbox.downloads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class ScanCompletionHandler implements DownloadService.ScanListener {
    public static Interceptable $ic;
    public final DownloadService service;
    public final boolean deleteOnScan;
    public final Uri downloadUri;
    public final String downloadPath;
    public final long downloadId;
    public final ContentResolver resolver;
    public final boolean scanRequested;
    public final boolean scanned;

    public ScanCompletionHandler(DownloadService downloadService, boolean scanRequested, boolean scanned,
            Uri downloadUri, boolean deleteOnScan, ContentResolver resolver, long downloadId,
            String downloadPath) {
        this.service = downloadService;
        this.scanRequested = scanRequested;
        this.scanned = scanned;
        this.downloadUri = downloadUri;
        this.deleteOnScan = deleteOnScan;
        this.resolver = resolver;
        this.downloadId = downloadId;
        this.downloadPath = downloadPath;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7323, this, path, uri) != null) {
            return;
        }
        // Provider calls below run under this process's own identity rather than a binder
        // caller's, and the finally block restores the caller's identity even when a call throws.
        long clearCallingIdentity = Binder.clearCallingIdentity();
        try {
            if (this.scanRequested) {
                boolean shouldUpdate;
                ContentValues contentValues = new ContentValues();
                // Writes scanned=1 only if the row was not already marked, and writes the media
                // URI only when the scanner returned one; if neither applies, no update is issued.
                // For example, scanned=true with uri=null leaves the row untouched.
                if (this.scanned) {
                    shouldUpdate = false;
                } else {
                    contentValues.put("scanned", Integer.valueOf(1));
                    shouldUpdate = true;
                }
                if (uri != null) {
                    contentValues.put("mediaprovider_uri", uri.toString());
                    shouldUpdate = true;
                }
                // An update that changes zero rows is only logged, and only when verbose logging
                // is on.
                if (shouldUpdate && this.service.getContentResolver().update(this.downloadUri, contentValues, null, null) == 0 && Constants.LOGV) {
                    Log.v("DownloadManager", "Scanning file update failed " + this.downloadUri);
                }
            } else if (this.deleteOnScan) {
                if (uri != null) {
                    this.service.getContentResolver().delete(uri, null, null);
                }
                FileCleanup.cleanup(this.resolver, this.downloadId, path, this.downloadPath);
            }
        } finally {
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
        // Runs only after the try block completes without throwing.
        DownloadService.getScanner(this.service).scanner = null;
    }
}
