/*
 * Applies a freshly loaded detail model to the activity, which stores it as shareInfo even when it
 * is null. Loading and error views are hidden first. A model flagged isMetaEmpty shows the offline
 * container, reports error 303 and destroys the short video. A model with detail sets up the
 * player, title, next-video report, comments and guide bubble. Anything else, including null,
 * reports 304 and shows the error view.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.parser.FeedAdValidator;

import java.util.HashMap;
import java.util.List;

public class VideoDetailDataCallback implements VideoDetailLoader.LoadCallback {
    public final VideoDetailNaActivity activity;

    public VideoDetailDataCallback(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(VideoDetailModel model, int what) {
        activity.shareInfo = model;
        activity.hideLoading();
        activity.hideErrorView();
        if (model != null && model.isMetaEmpty) {
            activity.offlineContainer.bringToFront();
            activity.offlineContainer.setVisibility(View.VISIBLE);
            VideoDetailUbcUtils.sendErrorType(303);
            if(activity.videoPlayerManager != null) {
                activity.videoPlayerManager.destroyShortVideo();
            }
        } else if (model != null && model.detail != null) {
            activity.offlineContainer.setVisibility(View.GONE);
            // A non-empty feed id overrides the detail's channelId.
            if (!TextUtils.isEmpty(activity.feedId)) {
                model.detail.channelId = activity.feedId;
            }
            activity.mVideoInfo = model.videoInfo;
            activity.videoPlayerManager.setLongVideo(activity.mVideoInfo);
            if (model.detail != null && !TextUtils.isEmpty(model.detail.shareContent)) {
                activity.updateStarUI(model.detail.shareContent);
            }

            activity.mPageReportData = model.detail.feedSource;
            activity.updateToolbarTitleRes(model.detail.playCount);
            // The index must lie in [0, size). With three related items, index 3 or -1 skips the
            // next-video step.
            if (model.relateList != null && model.nextVideoIndex < model.relateList.size() && model.nextVideoIndex >= 0) {
                activity.feedItem = model.relateList.get(model.nextVideoIndex);
                // Ad items and non-news items are never reported as the next video, and
                // feedPosition changes only when one is reported.
                if (activity.feedItem != null && activity.feedItem.itemData != null && !FeedAdValidator.isAdItem(activity.feedItem)) {
                    if (activity.feedItem.itemData instanceof FeedItemDataNews && activity.videoPlayerManager != null) {
                        String title = ((FeedItemDataNews) activity.feedItem.itemData).title;
                        List<FeedItemDataNews.Image> images = ((FeedItemDataNews) activity.feedItem.itemData).images;
                        // The cover is the first image's url, or "" when the list is null, empty
                        // or starts with a null entry.
                        String coverUrl = images != null && !images.isEmpty() && images.get(0) != null ? images.get(0).image : "";
                        activity.nextVideoInfo = ((FeedItemDataNews) activity.feedItem.itemData).videoInfo;
                        activity.videoPlayerManager.reportVideoItem(title, coverUrl, activity.nextVideoInfo);
                        activity.feedPosition = model.nextVideoIndex;
                    }
                }
            }
            // Comments load only while the activity is alive and has a comment view. The stat map
            // takes the detail's summary and coverUrl as they are.
            if (!activity.isFinishing() && activity.commentView != null) {
                activity.commentView.loadComments(model.detail.videoUrl);
                HashMap<String, String> commentParams = new HashMap<>();
                commentParams.put("NID", model.detail.summary);
                commentParams.put("logid", model.detail.coverUrl);
                activity.commentView.updateStatInfo(commentParams);
            }
            activity.showVideoTabGuideBubble();
        } else {
            VideoDetailUbcUtils.sendErrorType(304);
            activity.offlineContainer.setVisibility(View.GONE);
            activity.showErrorView(false);
            activity.hideLoading();
        }
    }
}
