/*
 * Rx subscriber that passes each ItemViewHolder event to the page view's onItemEvent handler.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class VideoFeedItemEventSubscriber implements Action1 {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public VideoFeedItemEventSubscriber(VideoFeedPageView videoFeedPageView) {
        this.feed = videoFeedPageView;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The event object is cast without a check; any other payload type throws
        // ClassCastException.
        onChannelEvent((ItemViewHolder) obj);
    }

    public void onChannelEvent(ItemViewHolder itemViewHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20354, this, itemViewHolder) == null) {
            this.feed.onItemEvent(itemViewHolder);
        }
    }
}
