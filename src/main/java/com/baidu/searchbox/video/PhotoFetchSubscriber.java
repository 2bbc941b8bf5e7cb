/*
 * Takes the decoded bitmap from a Fresco fetch and gives the callback a mutable copy, or null when
 * no usable copy can be made. VideoPlayerContext.addDownloadListener subscribes it on the
 * UI-thread executor. Failure also reports null, while cancellation makes no callback at all.
 */
package com.baidu.searchbox.video;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * 加载图片，并将位图副本回调给监听者
 */

public class PhotoFetchSubscriber extends BaseBitmapDataSubscriber {

    public final VideoPlayerContext videoContext;
    public final DimenUtils.BitmapLoadListener callback;

    public PhotoFetchSubscriber(VideoPlayerContext videoContext, DimenUtils.BitmapLoadListener callback) {
        this.videoContext = videoContext;
        this.callback = callback;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // A null or recycled bitmap skips the copy and falls through to the null callback.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                Bitmap.Config config = null;
                // getConfig returns null for formats with no public Config, so ARGB_8888 is used
                // as the target format then.
                if (bitmap.getConfig() == null) {
                    config = Bitmap.Config.ARGB_8888;
                } else {
                    config = bitmap.getConfig();
                }

                // The bitmap given to onNewResultImpl stays valid only during this call, so the
                // callback gets its own mutable copy; copy can itself return null.
                Bitmap resultBitmap = bitmap.copy(config, true);
                callback.onBitmapLoaded(resultBitmap);
                // Returning here keeps the callback from also receiving the trailing null.
                return;
            } catch (Exception e) {
                if (VideoPlayerContext.DEBUG) {
                    Log.i("VideoPlayerContext",
                            "getPhotoByUrl err===" + e.toString());
                }
            }
        }

        // Reached for a null or recycled bitmap, or when copying threw.
        callback.onBitmapLoaded(null);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        callback.onBitmapLoaded(null);
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // The callback is not invoked on cancellation.
        super.onCancellation(dataSource);
    }

}
