/*
 * RxJava Action1 that forwards each AppEvent to the fragment's onEvent. call casts its raw
 * argument to AppEvent, so a value of any other type throws ClassCastException before the
 * interceptor is consulted.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class EventSubscriber implements Action1 {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    @Override
    public void call(Object obj) {
        handleEvent((AppEvent) obj);
    }

    public EventSubscriber(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void handleEvent(AppEvent event) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(22916, this, event) == null)) {
            return;
        }
        this.fragment.onEvent(event);
    }
}
