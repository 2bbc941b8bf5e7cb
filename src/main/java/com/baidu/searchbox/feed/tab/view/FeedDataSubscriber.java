/*
 * Receives ExposeEvent objects from RxBus. For exposures of type feed in the owner's channel, it
 * asks the owner's data manager for video recommendations for the exposed item. Results come back
 * through the owner's insertListener, which inserts them after that item.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.ExposeEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedDataSubscriber implements Action1<ExposeEvent> {
    public static Interceptable $ic;
    public final FeedTabChannelView owner;

    public FeedDataSubscriber(FeedTabChannelView feedTabChannelView) {
        this.owner = feedTabChannelView;
    }

    @Override
    public void call(ExposeEvent exposeEvent) {
        onFeedEvent(exposeEvent);
    }

    public void onFeedEvent(ExposeEvent exposeEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12268, this, exposeEvent) == null) {
            // TextUtils.equals counts two nulls as equal, so a null channel id on both sides also
            // matches.
            if (TextUtils.equals("feed", exposeEvent.type) && TextUtils.equals(this.owner.mChannelId, exposeEvent.channelId)) {
                this.owner.dataManager.requestVideoRecommend(FeedTabChannelView.getInsertListener(this.owner), exposeEvent.item);
            }
        }
    }
}
