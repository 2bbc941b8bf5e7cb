/*
 * Fresco listener that ties one feed image request to its holder and to per-channel load
 * statistics. onSubmit looks up the channel's stats object. onFailure and onFinalImageSet then
 * each mark the image as loaded and ask the stats to finish, so a failed image counts toward
 * completion just as a successful one does. onRelease resets the stats when they still hold a
 * sample for this model. The holder's imageType decides the side effects on the view: hidden
 * images collapse on failure, and loaded images lose their background once set.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.util.FeedUtil;

public final class FeedImageControllerListener
        extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    public final FeedBaseModel feedModel;
    public final FeedTemplateImpl.FeedImageHolder holder;
    /**
     * Stays null when the model is null or has no channel id, which turns off every stats call in
     * the callbacks below.
     */
    public PerformanceStatsManager.ChannelStats trackHelper = null;

    public FeedImageControllerListener(FeedBaseModel feedModel, FeedTemplateImpl.FeedImageHolder holder) {
        this.feedModel = feedModel;
        this.holder = holder;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (feedModel != null && !TextUtils.isEmpty(feedModel.channelId)) {
            trackHelper = PerformanceStatsManager.getChannelStats(feedModel.channelId);
        }
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
            holder.imageView.setVisibility(View.GONE);
        }
        if (trackHelper != null) {
            trackHelper.markImageLoaded(feedModel, id);
            trackHelper.finishIfAllLoaded();
        }
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_LOADED) {
            FeedUtil.setViewBackground(holder.imageView, null);
        }
        if (trackHelper != null) {
            trackHelper.markImageLoaded(feedModel, id);
            trackHelper.finishIfAllLoaded();
        }
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        if (trackHelper != null && trackHelper.containsSample(feedModel)) {
            trackHelper.resetStats(true);
        }
    }
}
