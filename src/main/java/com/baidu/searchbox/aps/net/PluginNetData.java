/*
 * A Plugin with three server-only fields: the raw disable list, the force flag and the minimum
 * version.
 */
package com.baidu.searchbox.aps.net;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.titan.runtime.Interceptable;

public class PluginNetData extends Plugin {
    public static Interceptable $ic;
    public String disable;
    public boolean force;
    public long minVersion;

    public PluginNetData(String str) {
        super(str);
    }
}
