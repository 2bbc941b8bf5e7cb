package com.baidu.searchbox.feed.prefetch;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * 缓存图集落地页第一张图
 */

final class FirstImageCallback extends com.facebook.imagepipeline.e.c {

    /**
     * Only logs. A null bitmap produces no log line, and every failure logs the same message.
     */
    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (bitmap != null) {
            Log.d("LandingPrefetchWorker", "prefetch atlas first image : succeed");
        }
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.d<com.facebook.common.g.a_2<com.facebook.imagepipeline.g.c>> dataSource) {
        Log.d("LandingPrefetchWorker", "prefetch atlas first image : failed");
    }
}
