/*
 * Static factory that returns a NamedThreadFactory for a given thread name and daemon flag.
 */
package com.baidu.searchbox.sync.util;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ThreadFactory;

public class ThreadFactories {
    public static Interceptable $ic;

    public static ThreadFactory threadFactory(String name, boolean daemon) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLZ(50407, null, name, daemon)) != null) {
            return (ThreadFactory) r.objValue;
        }

        // A new factory is created for each call, and nothing is cached.
        return new NamedThreadFactory(name, daemon);
    }
}
