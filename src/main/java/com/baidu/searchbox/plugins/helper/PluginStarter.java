/*
 * start() does nothing unless the $ic hook is set; in that case it only forwards the call to that
 * hook.
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.titan.runtime.Interceptable;

public final class PluginStarter {
    public static Interceptable $ic;

    public static void start() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(35688, null);
        }
    }
}
