/*
 * Reacts to each WeakCallbackHolder event delivered through RxJava's Action1 by pointing the
 * shared FeedTTSDispatcher at this subscriber's FeedView and at the current tab model from
 * FeedState. call only forwards to onFeedEvent, and the event's contents are never read, so every
 * event re-registers the same view.
 */
package com.baidu.searchbox.feed.tab;

import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.tab.callback.flow.TtsDispatcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsResultCallback;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedTabEventSubscriber implements Action1<WeakCallbackHolder> {
    public static Interceptable $ic;
    public final FeedView tabAdapter;

    public FeedTabEventSubscriber(FeedView feedView) {
        this.tabAdapter = feedView;
    }

    @Override
    public void call(WeakCallbackHolder weakCallbackHolder) {
        onFeedEvent(weakCallbackHolder);
    }

    public void onFeedEvent(WeakCallbackHolder weakCallbackHolder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12029, this, weakCallbackHolder) != null) {
            return;
        }
        // The same FeedView is cast to both TtsResultCallback and TtsDispatcher, so it must
        // implement both interfaces or these casts throw ClassCastException.
        FeedTTSDispatcher.getInstance().setTabListener((TtsResultCallback) this.tabAdapter);
        FeedTTSDispatcher.getInstance().setTabCallback((TtsDispatcher) this.tabAdapter);
        FeedTTSDispatcher.getInstance().setTabModel(FeedState.getFeedContext().getTabModel());
    }
}
