/*
 * An RxJava Action1 that forwards each PageInfo it receives to RNPageView.handleTitleEvent, after
 * first offering it to the static $ic interceptor.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.feed.event.PageInfo;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class RenderHandler implements Action1 {
    public static Interceptable $ic;
    public final RNPageView presenter;

    public RenderHandler(RNPageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a PageInfo.
        handleRender((PageInfo) obj);
    }

    public void handleRender(PageInfo pageInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41215, this, pageInfo) != null) {
            return;
        }
        presenter.handleTitleEvent(pageInfo);
    }
}
