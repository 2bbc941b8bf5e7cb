/*
 * Turns an event carrying a WeakCallbackHolder into a call that releases the owning video ad
 * view's player with the false flag. The default path never reads the holder; a non-null result
 * from the static $ic hook skips the release.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.titan.runtime.Interceptable;

public class FeedAdEventAction implements rx.functions.Action1<WeakCallbackHolder> {
    public static Interceptable $ic;
    public final FeedTabVideoAdView owner;

    public FeedAdEventAction(FeedTabVideoAdView owner) {
        this.owner = owner;
    }

    @Override
    public void call(WeakCallbackHolder obj) {
        onDataEvent(obj);
    }

    public void onDataEvent(WeakCallbackHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14496, this, holder) != null) {
            return;
        }
        FeedTabVideoAdView.releasePlayer(this.owner, false);
    }
}
