/*
 * Rx Action1 that forwards each FlagHolder it receives to HomeFeedView.onFlagEvent; the untyped
 * call casts and delegates to the typed overload, which is skipped only when the static hook
 * returns non-null.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.FlagHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedDataHandler implements Action1 {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    @Override
    public void call(Object obj) {
        // A value that is not a FlagHolder fails with ClassCastException before reaching the feed
        // view.
        call((FlagHolder) obj);
    }

    public FeedDataHandler(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    public void call(FlagHolder flagHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22215, this, flagHolder) == null) {
            this.feedView.onFlagEvent(flagHolder);
        }
    }
}
