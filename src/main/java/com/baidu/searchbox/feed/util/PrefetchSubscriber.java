/*
 * Fresco subscriber for FeedUtil.prefetchImage. It keeps no reference to the decoded bitmap and,
 * only when FeedUtil.DEBUG is set, logs a null result or a failure.
 */
package com.baidu.searchbox.feed.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public final class PrefetchSubscriber extends BaseBitmapDataSubscriber {

    @Override
    protected void onNewResultImpl(Bitmap bmp) {
        // A non-null bitmap needs no handling here and is dropped.
        if (FeedUtil.DEBUG && bmp == null) {
            Log.d("FeedUtil", "prefetch bitmap is null");
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> bitmapDs) {
        if (FeedUtil.DEBUG) {
            Log.d("FeedUtil", "prefetch bitmap failed");
        }
    }
}
