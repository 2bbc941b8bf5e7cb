/*
 * An RxJava Action1 that casts each delivered object to EmptyHolder and forwards it to
 * onEmptyEvent of the stored HomeFeedView.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.EmptyHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedScrollToTopEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedScrollToTopEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // The cast fails with ClassCastException for anything but an EmptyHolder or null.
        handleScrollToTopEvent((EmptyHolder) object);
    }

    public void handleScrollToTopEvent(EmptyHolder event) {
        Interceptable interceptable = $ic;
        // If the hook returns non-null, onEmptyEvent is not called for this event.
        if (interceptable != null && interceptable.invokeL(22165, this, event) != null) {
            return;
        }
        this.homeFeedView.onEmptyEvent(event);
    }
}
