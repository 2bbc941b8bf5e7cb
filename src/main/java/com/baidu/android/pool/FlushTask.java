/*
 * Callable that takes the bus's monitor, so it cannot interleave with other code locking the same
 * bus, and checks PendingWorkBus.pendingOf. If that is non-null, it clears it; then, when
 * hasQueued reports queued work, it drains that work and sets the state to 0. Returns null unless
 * the interceptor answers.
 */
package com.baidu.android.pool;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.Callable;

public class FlushTask implements Callable<Void> {
    public static Interceptable $ic;

    public final PendingWorkBus bus;

    public FlushTask(PendingWorkBus bus) {
        this.bus = bus;
    }

    @Override
    public Void call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19446, this);
            if (result != null) {
                return (Void) result.objValue;
            }
        }
        synchronized (bus) {
            if (PendingWorkBus.pendingOf(bus) != null) {
                PendingWorkBus.clearPending(bus);
                if (PendingWorkBus.hasQueued(bus)) {
                    PendingWorkBus.drain(bus);
                    PendingWorkBus.setState(bus, 0);
                }
            }
            return null;
        }
    }
}
