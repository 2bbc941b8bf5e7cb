/*
 * Receives ListStateHolder events as an RxJava Action1 and passes each one to
 * HomeFeedView.onListStateEvent.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedDataEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedDataEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // The cast is unchecked, so a value of the wrong type throws ClassCastException here,
        // before the interceptor is consulted.
        handleDataEvent((ListStateHolder) object);
    }

    public void handleDataEvent(ListStateHolder event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22162, this, event) != null) {
            return;
        }
        this.homeFeedView.onListStateEvent(event);
    }
}
