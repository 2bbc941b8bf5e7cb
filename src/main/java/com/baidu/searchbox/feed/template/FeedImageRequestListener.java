/*
 * Handles Fresco image-request events for one feed item's image: it adjusts the holder's view and
 * feeds per-channel load statistics. onSubmit must run first, because it is the only place
 * statsReporter is set; without a channel id it stays null and every reporting step is skipped.
 * Failure and final success both mark the image as loaded, so a failed load still lets the
 * channel's stats finish.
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

public final class FeedImageRequestListener extends BaseControllerListener<ImageInfo> {

    public final FeedTemplateImpl.FeedImageHolder holder;
    public final FeedBaseModel feedModel;
    public PerformanceStatsManager.ChannelStats statsReporter = null;

    public FeedImageRequestListener(FeedBaseModel feedModel, FeedTemplateImpl.FeedImageHolder holder) {
        super();
        this.feedModel = feedModel;
        this.holder = holder;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (feedModel != null && !TextUtils.isEmpty(feedModel.channelId)) {
            statsReporter = PerformanceStatsManager.getChannelStats(feedModel.channelId);
        }
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only TYPE_HIDDEN images leave the layout on failure; other types keep their view in
        // place.
        if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
            holder.imageView.setVisibility(View.GONE);
        }
        if (statsReporter != null) {
            statsReporter.markImageLoaded(feedModel, id);
            statsReporter.finishIfAllLoaded();
        }
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_LOADED) {
            FeedUtil.setViewBackground(holder.imageView, null);
        }
        if (statsReporter != null) {
            statsReporter.markImageLoaded(feedModel, id);
            statsReporter.finishIfAllLoaded();
        }
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        // resetStats(true) runs only while the reporter still holds a sample for this model, so
        // releasing a request for another item leaves the channel's stats alone.
        if (statsReporter != null && statsReporter.containsSample(feedModel)) {
            statsReporter.resetStats(true);
        }
    }
}
