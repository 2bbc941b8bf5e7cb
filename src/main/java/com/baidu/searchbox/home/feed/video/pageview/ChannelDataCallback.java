/*
 * Forwards video recommendations from the feed data manager to a VideoTabPageView, which inserts
 * the recommended group next to the target model.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;

public class ChannelDataCallback implements FeedDataManager.VideoRecommendCallback {

    /**
     * The controller given at construction receives every recommendation unchanged.
     */
    public final VideoTabPageView channelController;

    public ChannelDataCallback(VideoTabPageView fragment) {
        this.channelController = fragment;
    }

    @Override
    public void onVideoRecommended(FeedModelGroup rawModelGroup, FeedBaseModel target) {
        channelController.insertVideoFeeds(rawModelGroup, target);
    }

}
