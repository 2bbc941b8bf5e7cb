/*
 * Back-press listener for the React Native search delegate. When back is handled, it passes a
 * newly created EmptyHolder to RxBus.unregisterInternal, unless a non-null $ic result skips that
 * call.
 */
package com.baidu.searchbox.home.feed.support;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.EmptyHolder;
import com.baidu.searchbox.reactnative.RNSearchBoxDelegate;
import com.baidu.titan.runtime.Interceptable;

public class FeedReactionListener implements RNSearchBoxDelegate.BackPressListener {
    public static Interceptable $ic;

    public FeedReactionListener() {
    }

    @Override // com.baidu.searchbox.reactnative.RNSearchBoxDelegate.BackPressListener
    public void handleBack() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19271, this) != null) {
            return;
        }
        RxBus.unregisterInternal(new EmptyHolder());
    }
}
