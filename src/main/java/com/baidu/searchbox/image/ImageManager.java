package com.baidu.searchbox.image;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.searchbox.AppContextHolder;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The image pipeline's caches: warm an image into them, or drop a stale one.
 */
public final class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private RequestQueue mRequestQueue;

    private ImageManager() {
    }

    /** The Volley queue for image requests made outside the pipeline; made on first use. */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(AppContextHolder.getAppContext());
        }
        return mRequestQueue;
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
