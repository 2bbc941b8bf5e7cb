/*
 * An RxJava Action1 that casts each delivered object to ItemListHolder and hands it to
 * onItemListEvent of the HomeFeedView given at construction.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedItemListEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedItemListEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // Any object that is not an ItemListHolder throws ClassCastException here; null passes the
        // cast unchanged.
        handleItemListEvent((ItemListHolder) object);
    }

    public void handleItemListEvent(ItemListHolder event) {
        Interceptable interceptable = $ic;
        // When the hook returns non-null, the event never reaches the view.
        if (interceptable != null && interceptable.invokeL(22156, this, event) != null) {
            return;
        }
        this.homeFeedView.onItemListEvent(event);
    }
}
