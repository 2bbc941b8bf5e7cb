package com.baidu.searchbox.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fetches images into the image pipeline's disk cache ahead of the views that show them.
 */
public final class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    private ImageFetcher() {
    }

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    public void prefetch(Uri uri) {
        if (uri != null) {
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
        }
    }
}
