/*
 * ThreadFactory that gives each thread it creates the same fixed name and daemon flag.
 */
package com.baidu.searchbox.sync.util;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public static Interceptable $ic;

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50409, this, runnable)) != null) {
            return (Thread) r.objValue;
        }

        // No counter is appended, so all threads from one factory share the name. Daemon threads
        // do not keep the JVM from exiting.
        Thread result = new Thread(runnable, name);
        result.setDaemon(daemon);
        return result;
    }
}
