/*
 * Receives errors from an Rx stream for the search frame and discards them; apart from consulting
 * the static $ic interceptor, call has no effect.
 */
package com.baidu.searchbox.frame;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ErrorCallback implements Action1<Throwable> {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public ErrorCallback(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18017, this, th) == null) {
            return;
        }
    }
}
