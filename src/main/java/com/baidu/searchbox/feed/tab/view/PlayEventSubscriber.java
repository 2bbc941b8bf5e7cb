/*
 * On each FeedRefreshEvent, asks the shared video play controller to play for this page's channel
 * id.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.feed.event.FeedRefreshEvent;

import rx.functions.Action1;

/**
 * Starts playback for this page's channel on a FeedRefreshEvent
 */
public class PlayEventSubscriber implements Action1 {

    public final BaseFeedPageView pageView;

    public PlayEventSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        onPlayEvent((FeedRefreshEvent) o);
    }

    public void onPlayEvent(FeedRefreshEvent event) {
        // The event's content is not read; only its arrival triggers playback.
        VideoPlayController.getInstance().play(pageView.mChannelId);
    }
}
