package com.baidu.android.pool;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.Callable;

public class FlushTask implements Callable<Void> {
    public static Interceptable $ic;

    public final FeedDataManager bus;

    public FlushTask(FeedDataManager bus) {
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
        // Holding the bus monitor makes the pending check, the clear and the drain one step for
        // any other code locking the same object. With nothing pending, nothing changes.
        synchronized (bus) {
            if (FeedDataManager.pendingOf(bus) != null) {
                FeedDataManager.clearPending(bus);
                if (FeedDataManager.hasQueued(bus)) {
                    FeedDataManager.drain(bus);
                    FeedDataManager.setState(bus, 0);
                }
            }
            return null;
        }
    }
}
