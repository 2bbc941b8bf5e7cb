package com.baidu.searchbox.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to add a saved file to the gallery, as MediaScannerHelper does.
 */
public final class MediaScanUtils {
    private MediaScanUtils() {
    }

    public static void scanFile(Context context, String path, String mimeType,
            MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerHelper.scanMedia(context, path, mimeType, listener);
    }
}
