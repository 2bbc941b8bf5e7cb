/*
 * A distinct PluginService class used as the megapp-side binding target.
 */
package com.baidu.searchbox.aps.invoker.process;

import com.baidu.titan.runtime.Interceptable;

public class MegappPluginService extends PluginService {
    public static Interceptable $ic;
}
