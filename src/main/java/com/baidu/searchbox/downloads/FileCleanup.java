package com.baidu.searchbox.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;

import java.io.File;

/**
 * Removes a download that was to be deleted once the media scanner was done with it.
 */
public final class FileCleanup {
    private FileCleanup() {
    }

    /**
     * Deletes the download's file (its stored path, else the scanned path) and then its row.
     */
    public static void cleanup(ContentResolver resolver, long downloadId, String scannedPath, String downloadPath) {
        String path = downloadPath != null ? downloadPath : scannedPath;
        if (path != null) {
            new File(path).delete();
        }
        resolver.delete(ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, downloadId), null, null);
    }
}
