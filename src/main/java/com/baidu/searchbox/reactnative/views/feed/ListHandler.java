/*
 * An RxJava Action1 that forwards each ChannelHolder it receives to
 * RNPageView.handleLoadMoreRequest, after first offering it to the static $ic interceptor.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.feed.event.ChannelHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ListHandler implements Action1 {
    public static Interceptable $ic;
    public final RNPageView presenter;

    public ListHandler(RNPageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // ChannelHolder; a null passes through to handleList.
        handleList((ChannelHolder) obj);
    }

    public void handleList(ChannelHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41218, this, holder) != null) {
            return;
        }
        presenter.handleLoadMoreRequest(holder);
    }
}
