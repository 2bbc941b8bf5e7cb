/*
 * Forwards each ModeState event to the owner's handleDismissEvent, which FeedTabChannelView
 * registers with RxBus while it builds its header view. The forward is skipped when a set $ic
 * returns a non-null result.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DismissEventSubscriber implements Action1<ModeState> {
    public static Interceptable $ic;
    public final FeedTabChannelView owner;

    public DismissEventSubscriber(FeedTabChannelView feedTabChannelView) {
        this.owner = feedTabChannelView;
    }

    @Override
    public void call(ModeState modeState) {
        onDismissEvent(modeState);
    }

    public void onDismissEvent(ModeState modeState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12265, this, modeState) == null) {
            this.owner.handleDismissEvent(modeState);
        }
    }
}
