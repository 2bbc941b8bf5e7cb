/*
 * Per-event hook that BusRegistry adds to each cached stream with doOnNext, holding that stream's
 * registry and tag. Its call does nothing unless the interceptor $ic is set, and then the event is
 * passed to it.
 */
package com.baidu.android.app.event;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class TagCleanupAction implements Action1 {
    public static Interceptable $ic;

    public final Object tag;

    public final BusRegistry registry;

    public TagCleanupAction(BusRegistry registry, Object tag) {
        this.registry = registry;
        this.tag = tag;
    }

    @Override
    public void call(Object o) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(19493, this, o);
        }
    }
}
