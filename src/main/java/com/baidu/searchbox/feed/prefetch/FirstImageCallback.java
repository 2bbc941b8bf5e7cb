/*
 * Fresco subscriber for the first image of an atlas landing page; it only logs whether the decoded
 * bitmap arrived or the fetch failed, and keeps no reference to the bitmap.
 */
package com.baidu.searchbox.feed.prefetch;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * 缓存图集落地页第一张图
 */

final class FirstImageCallback extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (bitmap != null) {
            Log.d("LandingPrefetchWorker", "prefetch atlas first image : succeed");
        }
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        Log.d("LandingPrefetchWorker", "prefetch atlas first image : failed");
    }
}
