/*
 * Receives SourceHolder events as an RxJava Action1 and passes each one on to
 * HomeFeedView.onSourceEvent.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.SourceHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedChannelEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedChannelEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // Any object that is not a SourceHolder fails this cast before the interceptor check runs.
        // A null value passes the cast and is forwarded as is.
        handleChannelEvent((SourceHolder) object);
    }

    public void handleChannelEvent(SourceHolder event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22150, this, event) != null) {
            return;
        }
        this.homeFeedView.onSourceEvent(event);
    }
}
