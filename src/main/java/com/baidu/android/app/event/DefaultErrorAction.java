/*
 * Error handler that RxBus attaches with doOnError. Its call does nothing unless the interceptor
 * $ic is set, in which case the throwable is passed to it.
 */
package com.baidu.android.app.event;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public final class DefaultErrorAction implements Action1<Throwable> {
    public static Interceptable $ic;

    // Errors are ignored.
    @Override
    public void call(Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(19471, this, throwable);
        }
    }
}
