/*
 * Tracks one feed image load through the image pipeline's controller callbacks, adjusting the
 * image view by holder type and feeding per-channel load statistics. onSubmit looks up the
 * channel's stats object and keeps it in channelStat. onFailure and onFinalImageSet then mark this
 * item's image as loaded and ask the stats to finish if every image is in. onRelease resets those
 * stats when they still hold a sample for this item. Each callback runs its body only when $ic is
 * unset or its interception call returns null.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;

import android.view.View;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    public static Interceptable $ic;
    public final FeedBaseModel feedItem;
    public final FeedTabVideoView view;
    public final FeedTemplateImpl.FeedImageHolder viewState;
    /**
     * Stays null until onSubmit finds a non-empty channel id; while it is null, the later
     * callbacks skip all statistics work.
     */
    public PerformanceStatsManager.ChannelStats channelStat = null;

    public ImageLoadListener(FeedTabVideoView view, FeedBaseModel feedItem, FeedTemplateImpl.FeedImageHolder viewState) {
        this.view = view;
        this.feedItem = feedItem;
        this.viewState = viewState;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14246, this, id, callerContext) == null) {
            // Without a model or a channel id there is nothing to group the load under, so no
            // stats object is fetched.
            if (this.feedItem != null && !TextUtils.isEmpty(this.feedItem.channelId)) {
                this.channelStat = PerformanceStatsManager.getChannelStats(this.feedItem.channelId);
            }
            super.onSubmit(id, callerContext);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(14242, this, id, throwable) == null) {
            // A failure hides the image only for TYPE_HIDDEN.
            if (this.viewState.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
                this.viewState.imageView.setVisibility(View.GONE);
            }
            if (this.channelStat != null) {
                // A failed load is still recorded as loaded, so the channel's completion check is
                // not left waiting on this image.
                this.channelStat.markImageLoaded(this.feedItem, id);
                this.channelStat.finishIfAllLoaded();
            }
            super.onFailure(id, throwable);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(14243, this, id, imageInfo, animatable) == null) {
            super.onFinalImageSet(id, imageInfo, animatable);
            // For TYPE_BLANK the view's background is cleared once the final image is
            // shown. This runs after the superclass callback.
            if (this.viewState.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_BLANK) {
                FeedUtil.setViewBackground(this.viewState.imageView, null);
            }
            if (this.channelStat != null) {
                this.channelStat.markImageLoaded(this.feedItem, id);
                this.channelStat.finishIfAllLoaded();
            }
        }
    }

    @Override
    public void onRelease(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14245, this, id) == null) {
            super.onRelease(id);
            // Only stats that still hold a sample for this item are reset; stats without such a
            // sample are left alone.
            if (this.channelStat != null && this.channelStat.containsSample(this.feedItem)) {
                this.channelStat.resetStats(true);
            }
        }
    }
}
