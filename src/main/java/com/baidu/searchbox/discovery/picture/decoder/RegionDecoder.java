/*
 * Contract for partial image decoding: open a source from a Uri or a Bitmap, which yields its
 * size, then decode rectangles at a sample size until recycled.
 */
package com.baidu.searchbox.discovery.picture.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, int i);

    Point decodeUri(Context context, Uri uri) throws Exception;

    Point decodeBitmap(Context context, Bitmap bitmap) throws Exception;

    boolean isAvailable();

    void recycle();
}
