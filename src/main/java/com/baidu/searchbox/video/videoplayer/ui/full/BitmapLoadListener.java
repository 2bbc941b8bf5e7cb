/*
 * When a bitmap finishes loading, shows it on the owner view's cover image and reports the load
 * outcome to the player event reporter.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.graphics.Bitmap;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;

public class BitmapLoadListener implements DimenUtils.BitmapLoadListener {

    public final VideoMainView owner;

    public BitmapLoadListener(VideoMainView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        VideoMainView.getCoverImageOf(owner).setImageBitmap(bitmap);

        // Reports 2 when the load gave a null bitmap and 0 otherwise; the null bitmap is still set
        // first, which clears the cover image.
        PlayerEventReporter
                .reportPosterLoad(bitmap == null ? 2
                : 0);

    }

}
