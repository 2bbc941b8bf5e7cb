package com.baidu.searchbox.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to add a saved file to the gallery.
 */
public final class MediaScannerHelper {
    private MediaScannerHelper() {
    }

    public static void scanMedia(Context context, String path, String mimeType,
            MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{path},
                mimeType == null ? null : new String[]{mimeType}, listener);
    }
}
