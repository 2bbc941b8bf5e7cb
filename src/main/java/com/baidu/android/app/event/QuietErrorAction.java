/*
 * Error handler used by RxBus.subscribeOnScheduler. Its call passes the throwable to the
 * interceptor $ic when that is set, and otherwise does nothing.
 */
package com.baidu.android.app.event;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public final class QuietErrorAction implements Action1<Throwable> {
    public static Interceptable $ic;

    // Errors are ignored.
    @Override
    public void call(Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(19474, this, throwable);
        }
    }
}
