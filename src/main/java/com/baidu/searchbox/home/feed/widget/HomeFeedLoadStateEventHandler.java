/*
 * An RxJava Action1 that casts each delivered object to RetryHolder and forwards it to
 * onRetryEvent of the HomeFeedView it holds.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.RetryHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedLoadStateEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedLoadStateEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // A delivered object of any other type throws ClassCastException before the hook check
        // runs.
        handleLoadStateEvent((RetryHolder) object);
    }

    public void handleLoadStateEvent(RetryHolder event) {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the forwarding step entirely.
        if (interceptable != null && interceptable.invokeL(22153, this, event) != null) {
            return;
        }
        this.homeFeedView.onRetryEvent(event);
    }
}
