/*
 * Handles exposure events from the bus as an Rx action. It ignores any event whose type is not
 * "video" or whose channel id differs from the page's, and asks the page's data manager for
 * recommendations about the exposed item.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.ExposeEvent;

import rx.functions.Action1;

public class VideoFeedSubscriber implements Action1 {

    public final VideoTabPageView videoPage;

    public VideoFeedSubscriber(VideoTabPageView videoPage) {
        this.videoPage = videoPage;
    }

    @Override
    public void call(Object event) {
        // The cast throws if anything other than an ExposeEvent arrives; the page registers this
        // action only for ExposeEvent.
        ExposeEvent feedEvent = (ExposeEvent) event;
        onFeedEvent(feedEvent);
    }

    public void onFeedEvent(ExposeEvent event) {
        if (!TextUtils.equals("video", event.type)) {
            return;
        }

        if (TextUtils.equals(videoPage.mChannelId, event.channelId)) {
            VideoTabPageView.presenterOf(videoPage).requestRecommend(
                    VideoTabPageView.feedCallbackOf(videoPage), event.item);
        }
    }

}
