/*
 * Passes each event from an rx Action1 subscription to the activity's onItemRefresh, so the
 * activity handles item refreshes without implementing the callback itself.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.personalcenter.event.ItemRefreshEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ItemRefreshSubscriber implements Action1 {
    public static Interceptable $ic;
    public final PersonalSecondPageActivity activity;

    public ItemRefreshSubscriber(PersonalSecondPageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void call(Object o) {
        onItemRefresh((ItemRefreshEvent) o);
    }

    public void onItemRefresh(ItemRefreshEvent event) {
        Interceptable interceptable = $ic;
        // When the hook is set and returns a result, the event is consumed here and the activity
        // is not called.
        if (!(interceptable == null || interceptable.invokeL(33407, this, event) == null)) {
            return;
        }
        this.activity.onItemRefresh(event);
    }
}
