/*
 * Listens for ClickEvent objects on RxBus. For clicks of type feed in the owner's channel, it
 * passes the clicked item to onHeaderFeedUpdate, which may scroll to and auto-play a recommended
 * video placed after it. Events of other types or channels are dropped.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.ClickEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedRefreshSubscriber implements Action1<ClickEvent> {
    public static Interceptable $ic;
    public final FeedTabChannelView owner;

    public FeedRefreshSubscriber(FeedTabChannelView feedTabChannelView) {
        this.owner = feedTabChannelView;
    }

    @Override
    public void call(ClickEvent clickEvent) {
        onRefreshEvent(clickEvent);
    }

    public void onRefreshEvent(ClickEvent clickEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12271, this, clickEvent) == null) {
            if (TextUtils.equals("feed", clickEvent.type) && TextUtils.equals(this.owner.mChannelId, clickEvent.channelId)) {
                FeedTabChannelView.onHeaderFeedUpdate(this.owner, clickEvent.item);
            }
        }
    }
}
