/*
 * Rx subscriber that passes each ModeState event straight to the page view's onModeEvent handler.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedEventSubscriber implements Action1 {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public FeedEventSubscriber(VideoFeedPageView videoFeedPageView) {
        this.feed = videoFeedPageView;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The event object is cast without a check; any other payload type throws
        // ClassCastException.
        onFeedEvent((ModeState) obj);
    }

    public void onFeedEvent(ModeState modeState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20351, this, modeState) == null) {
            this.feed.onModeEvent(modeState);
        }
    }
}
