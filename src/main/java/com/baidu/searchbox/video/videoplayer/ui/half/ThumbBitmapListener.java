/*
 * Receives the loaded cover bitmap for an EmbeddedMainView, puts it into that view's cover image
 * and reports the result of the load.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.graphics.Bitmap;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;

public class ThumbBitmapListener implements DimenUtils.BitmapLoadListener {
    public final EmbeddedMainView thumbHolder;

    public ThumbBitmapListener(EmbeddedMainView holder) {
        thumbHolder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        EmbeddedMainView.coverImageOf(thumbHolder).setImageBitmap(bitmap);
        // A null bitmap is reported as 2 and any other as 0; setImageBitmap(null) also clears the
        // cover image.
        PlayerEventReporter.reportPosterLoad(bitmap == null ? 2 : 0);
    }
}
