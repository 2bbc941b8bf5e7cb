/*
 * Loads a whole Bitmap for a Uri and lets any failure propagate as an exception.
 */
package com.baidu.searchbox.discovery.picture.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoader {
    Bitmap load(Context context, Uri uri) throws Exception;
}
