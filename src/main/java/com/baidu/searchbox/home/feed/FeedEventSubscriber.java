/*
 * Passes each AppEvent from an Rx stream straight to HomeFeedContext.onEvent.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedEventSubscriber implements Action1 {
    public static Interceptable $ic;

    public final HomeFeedContext dispatcher;

    public FeedEventSubscriber(HomeFeedContext dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Object obj) {
        // A value of any other type throws ClassCastException here.
        onEvent((AppEvent) obj);
    }

    public void onEvent(AppEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19724, this, event) != null) {
            return;
        }
        dispatcher.onEvent(event);
    }
}
