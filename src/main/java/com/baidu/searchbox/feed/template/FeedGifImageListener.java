/*
 * Follows a gif's image load through the Fresco controller callbacks. onSubmit looks up the
 * channel's performance stats when the model has a channel id. Failure and final image set both
 * mark the model's image loaded and let the channel stats finish, so a failed load still counts
 * toward completion. A failure while the gif is playing resets it and shows a toast. A final image
 * starts its animation only if the gif is visible, and release resets the stats when they hold
 * this model.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Gif animation controller listener
 *
 */
public class FeedGifImageListener extends BaseControllerListener<ImageInfo> {

    public final FeedTabGifView gifView;
    /**
     * Stays null when the model or its channel id is missing at submit time, and every stats call
     * below is then skipped.
     */
    public PerformanceStatsManager.ChannelStats statTracker = null;

    public FeedGifImageListener(final FeedTabGifView gifView) {
        super();
        this.gifView = gifView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (FeedTabGifView.DEBUG) {
            Log.d("FeedTabGifView", "onSubmit");
        }

        if (gifView.delegate.feedModel != null && !TextUtils.isEmpty(gifView.delegate.feedModel.channelId)) {
            statTracker = PerformanceStatsManager.getChannelStats(gifView.delegate.feedModel.channelId);
        }
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (FeedTabGifView.DEBUG) {
            Log.d("FeedTabGifView", "onFailure" + throwable.getMessage());
        }

        if (statTracker != null) {
            statTracker.markImageLoaded(gifView.delegate.feedModel, id);
            statTracker.finishIfAllLoaded();
        }

        if (FeedTabGifView.getGifView(gifView) != null && FeedTabGifView.getGifView(gifView).isGifPlaying()) {
            FeedTabGifView.getGifView(gifView).reset();
            // The toast is chosen by connectivity at the moment of failure: with no network it
            // shows the bad-network message, otherwise the gif play error.
            if (!NetworkUtils.isNetworkConnected(gifView.getContext())) {
                ToastBuilder.makeText(FeedState.getAppContext(), R.string.feed_toast_bad_net).setDuration(2).showToast();
            } else {
                ToastBuilder.makeText(FeedState.getAppContext(), R.string.feed_gif_play_error).setDuration(2).showToast();
            }
        }
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);

        if (statTracker != null) {
            statTracker.markImageLoaded(gifView.delegate.feedModel, id);
            statTracker.finishIfAllLoaded();
        }
        if (FeedTabGifView.DEBUG) {
            Log.d("FeedTabGifView", "onFinalImageSet" + imageInfo.getWidth() + ":" + imageInfo.getHeight());
        }

        // A null animatable means the final image has no animation to start.
        if (animatable != null && FeedTabGifView.isGifVisible(gifView)) {
            FeedTabGifView.startGifFor(gifView, animatable);
        }
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        if (statTracker != null && statTracker.containsSample(gifView.delegate.feedModel)) {
            statTracker.resetStats(true);
        }

        if (FeedTabGifView.DEBUG) {
            Log.d("FeedTabGifView", "onRelease");
        }
    }
}
