/*
 * A distinct PluginService class used as the host-side binding target.
 */
package com.baidu.searchbox.aps.invoker.process;

import com.baidu.titan.runtime.Interceptable;

public class HostPluginService extends PluginService {
    public static Interceptable $ic;
}
