/*
 * Tracks one cover image load for a feed item's image holder and feeds the result into per-channel
 * performance stats. The stats tracker is looked up on submit when the model has a channel id.
 * Failure and final image set both mark the image loaded and try to finish the channel, and
 * release resets the stats if they still contain this model. It also adjusts the holder's view: a
 * failed TYPE_HIDDEN image is removed from layout, and a TYPE_LOADED image drops its background
 * once it is set.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Drawee view load controller listener
 */
public class FeedImageListener extends BaseControllerListener<ImageInfo> {

    public final FeedTabVideoAdView cardListener;
    public final FeedBaseModel feedModel;
    public final FeedTemplateImpl.FeedImageHolder viewHolder;
    /**
     * Null until onSubmit finds a channel id; while it is null, every stats call is skipped.
     */
    public PerformanceStatsManager.ChannelStats statTracker = null;

    public FeedImageListener(final FeedTabVideoAdView cardListener, final FeedBaseModel
            feedModel, final FeedTemplateImpl.FeedImageHolder holder) {
        super();
        this.cardListener = cardListener;
        this.feedModel = feedModel;
        this.viewHolder = holder;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (feedModel != null && !TextUtils.isEmpty(feedModel.channelId)) {
            statTracker = PerformanceStatsManager.getChannelStats(feedModel.channelId);
        }
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only TYPE_HIDDEN holders collapse on failure; holders of other types keep their view as
        // it is.
        if (viewHolder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        if (statTracker != null) {
            statTracker.markImageLoaded(feedModel, id);
            statTracker.finishIfAllLoaded();
        }
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // clear image background
        if (viewHolder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_LOADED) {
            FeedUtil.setViewBackground(viewHolder.imageView, null);
        }
        if (statTracker != null) {
            statTracker.markImageLoaded(feedModel, id);
            statTracker.finishIfAllLoaded();
        }
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        // reset images state upon view release
        if (statTracker != null && statTracker.containsSample(feedModel)) {
            statTracker.resetStats(true);
        }
    }
}
