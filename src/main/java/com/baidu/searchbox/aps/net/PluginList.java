/*
 * Holds the plugins parsed from one list reply; the list may be null until it is set.
 */
package com.baidu.searchbox.aps.net;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PluginList {
    public static Interceptable $ic;
    /**
     * Stays null until setPluginList; the getter hands back this same list, so callers share it.
     */
    public List<Plugin> mPluginList = null;

    public List<Plugin> getPluginList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40238, this)) != null) {
            return (List) invokeV.objValue;
        }
        return this.mPluginList;
    }

    public void setPluginList(List<Plugin> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(40239, this, list) != null) {
                return;
            }
        }
        this.mPluginList = list;
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40240, this)) != null) {
            return (String) invokeV.objValue;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Appends the text of each non-null plugin with no separator; a null or empty list prints
        // "[];", and two plugins print "[" + first + second + "];".
        if (this.mPluginList != null) {
            for (Plugin plugin : this.mPluginList) {
                if (plugin != null) {
                    sb.append(plugin.toString());
                }
            }
        }
        sb.append("];");
        return sb.toString();
    }
}
