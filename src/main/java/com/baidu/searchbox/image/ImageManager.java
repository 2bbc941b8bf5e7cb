package com.baidu.searchbox.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The image pipeline's caches: warm an image into them, or drop a stale one.
 */
public final class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void prefetchToCache(Uri uri) {
        ImageFetcher.getInstance().prefetch(uri);
    }

    public void evictFromCache(Uri uri) {
        if (uri != null) {
            Fresco.getImagePipeline().evictFromCache(uri);
        }
    }
}
