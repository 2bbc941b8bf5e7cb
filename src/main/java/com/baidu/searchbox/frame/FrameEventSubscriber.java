/*
 * Subscribes to search frame events and, on each event, resets the frame's search tab info through
 * SearchFrameBase.resetSearchTabInfoStatic. call only casts and forwards; the interceptor check
 * lives in handleFrameEvent.
 */
package com.baidu.searchbox.frame;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FrameEventSubscriber implements Action1 {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public FrameEventSubscriber(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Object obj) {
        // The value must be a SearchFrameEvent; its content is not read.
        handleFrameEvent((SearchFrameBase.SearchFrameEvent) obj);
    }

    public void handleFrameEvent(SearchFrameBase.SearchFrameEvent eventHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18033, this, eventHolder) == null) {
            SearchFrameBase.resetSearchTabInfoStatic(this.searchFrame);
        }
    }
}
