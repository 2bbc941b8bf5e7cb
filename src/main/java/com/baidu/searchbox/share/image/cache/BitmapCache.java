package com.baidu.searchbox.share.image.cache;

import android.graphics.Bitmap;

/**
 * A cache of bitmaps by key.
 */
public interface BitmapCache {
    void put(String key, Bitmap bitmap);
}
