/*
 * Passes a favorite on/off value from an Rx stream to a FeedBarView favor listener. Each value is
 * cast to Boolean and handed on unchanged; the HomeFeedContext is only stored.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.feed.template.FeedBarView;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class BarStateSubscriber implements Action1 {
    public static Interceptable $ic;

    public final HomeFeedContext dispatcher;

    public final FeedBarView.OnFavorChangeListener barListener;

    public BarStateSubscriber(HomeFeedContext dispatcher, FeedBarView.OnFavorChangeListener barListener) {
        this.dispatcher = dispatcher;
        this.barListener = barListener;
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException here; a null value passes
        // through as null.
        updateBarState((Boolean) obj);
    }

    public void updateBarState(Boolean isFavor) {
        Interceptable interceptable = $ic;
        // When $ic is set and its call returns non-null, the listener is not notified.
        if (interceptable != null && interceptable.invokeL(19847, this, isFavor) != null) {
            return;
        }
        barListener.onFavorChanged(isFavor);
    }
}
