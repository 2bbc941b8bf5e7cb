/*
 * Receives FeedEvent objects as an RxJava Action1 and forwards each one to
 * HomeFeedView.onUpdateTabMessage.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedTabMessageHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedTabMessageHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // The cast is unchecked, so a value of the wrong type fails here, before the interceptor
        // check.
        handleFeedRefresh((FeedEvent) object);
    }

    public void handleFeedRefresh(FeedEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22182, this, event) != null) {
            return;
        }
        this.homeFeedView.onUpdateTabMessage(event);
    }
}
