/*
 * An RxJava Action1 that casts each delivered object to ItemIdHolder and forwards it to
 * onItemIdEvent of the HomeFeedView given to its constructor.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.ItemIdHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedToolBarEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedToolBarEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // Objects of any other type throw ClassCastException here, before reaching the view.
        handleToolBarEvent((ItemIdHolder) object);
    }

    public void handleToolBarEvent(ItemIdHolder event) {
        Interceptable interceptable = $ic;
        // A non-null hook result ends the call without notifying the view.
        if (interceptable != null && interceptable.invokeL(22159, this, event) != null) {
            return;
        }
        this.homeFeedView.onItemIdEvent(event);
    }
}
