package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.parser.FeedAdValidator;

import java.util.HashMap;
import java.util.List;

/**
 * Applies the main load result in one of three ways: a meta-empty model shows the offline
 * container, a model with detail fills the page, and anything else (a null model or no detail)
 * shows the error view.
 */
public class VideoDetailDataCallback implements VideoDetailLoader.LoadCallback {
    public final VideoDetailNaActivity activity;

    public VideoDetailDataCallback(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(VideoDetailModel model, int what) {
        // Stored before any check, so a null or failed model also replaces the previous share
        // info.
        VideoDetailNaActivity.setShareInfo(activity, model);
        activity.hideLoading();
        activity.hideErrorView();
        // isMetaEmpty is checked first, so it wins even when detail is present.
        if (model != null && model.isMetaEmpty) {
            activity.offlineContainer.bringToFront();
            activity.offlineContainer.setVisibility(View.VISIBLE);
            // 303 is sent for the meta-empty case, 304 for the error branch below.
            VideoDetailUbcUtils.sendErrorType(303);
            if(VideoDetailNaActivity.getVideoPlayerManager(activity) != null) {
                VideoDetailNaActivity.getVideoPlayerManager(activity).destroyShortVideo();
            }
        } else if (model != null && model.detail != null) {
            activity.offlineContainer.setVisibility(View.GONE);
            // A non-empty feed id from the activity overrides the loaded channel id.
            if (!TextUtils.isEmpty(VideoDetailNaActivity.getFeedId(activity))) {
                model.detail.channelId = VideoDetailNaActivity.getFeedId(activity);
            }
            VideoDetailNaActivity.setVideoInfo(activity, model.videoInfo);
            VideoDetailNaActivity.getVideoPlayerManager(activity).setLongVideo(VideoDetailNaActivity.getVideoInfo(activity));
            if (model.detail != null && !TextUtils.isEmpty(model.detail.shareContent)) {
                VideoDetailNaActivity.updateStarUI2(activity, model.detail.shareContent);
            }

            VideoDetailNaActivity.setVideoInfo(activity, model.detail.feedSource);
            VideoDetailNaActivity.updateToolbarTitle(activity, model.detail.playCount);
            // nextVideoIndex must lie within relateList. A negative or too large index leaves the
            // next-video state as it was.
            if (model.relateList != null && model.nextVideoIndex < model.relateList.size() && model.nextVideoIndex >= 0) {
                VideoDetailNaActivity.setFeedItem(activity, model.relateList.get(model.nextVideoIndex));
                // Ad items and items without data are never reported as the next video.
                if (VideoDetailNaActivity.getFeedItem(activity) != null && VideoDetailNaActivity.getFeedItem(activity).data != null && !FeedAdValidator.isAdItem(VideoDetailNaActivity.getFeedItem(activity))) {
                    if (VideoDetailNaActivity.getFeedItem(activity).data instanceof FeedItemDataNews && VideoDetailNaActivity.getVideoPlayerManager(activity) != null) {
                        String title = ((FeedItemDataNews) VideoDetailNaActivity.getFeedItem(activity).data).title;
                        List<FeedItemDataNews.Image> images = ((FeedItemDataNews) VideoDetailNaActivity.getFeedItem(activity).data).images;
                        // The cover is "" when there is no first image or it is null.
                        String coverUrl = images != null && !images.isEmpty() && images.get(0) != null ? images.get(0).image : "";
                        VideoDetailNaActivity.setNextVideoInfo(activity, ((FeedItemDataNews) VideoDetailNaActivity.getFeedItem(activity).data).videoInfo);
                        VideoDetailNaActivity.getVideoPlayerManager(activity).reportVideoItem(title, coverUrl, VideoDetailNaActivity.getNextVideoInfo(activity));
                        // The feed position moves only when a next item was actually reported.
                        VideoDetailNaActivity.setFeedPosition(activity, model.nextVideoIndex);
                    }
                }
            }
            // Comment setup is skipped once the activity is finishing.
            if (!activity.isFinishing() && VideoDetailNaActivity.getCommentView(activity) != null) {
                VideoDetailNaActivity.getCommentView(activity).preloadClasses(model.detail.videoUrl);
                HashMap<String, String> commentParams = new HashMap<>();
                commentParams.put("NID", model.detail.summary);
                commentParams.put("logid", model.detail.coverUrl);
                VideoDetailNaActivity.getCommentView(activity).setCommentParams(commentParams);
            }
            VideoDetailNaActivity.triggerVideoTabGuide(activity);
        } else {
            VideoDetailUbcUtils.sendErrorType(304);
            activity.offlineContainer.setVisibility(View.GONE);
            activity.showErrorView(false);
            activity.hideLoading();
        }
    }
}
