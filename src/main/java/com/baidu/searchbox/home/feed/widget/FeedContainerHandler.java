/*
 * Rx Action1 that passes each FeedContainer.Placeholder event it receives to
 * HomeFeedView.onPlaceholderEvent, unless the static hook takes the call.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedContainerHandler implements Action1 {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    @Override
    public void call(Object obj) {
        // The untyped entry point casts to Placeholder, so a value of any other type throws
        // ClassCastException here.
        call((FeedContainer.Placeholder) obj);
    }

    public FeedContainerHandler(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    public void call(FeedContainer.Placeholder event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22458, this, event) == null) {
            this.feedView.onPlaceholderEvent(event);
        }
    }
}
