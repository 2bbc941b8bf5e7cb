/*
 * Reports the versions of the installed plugins that are enabled, visible and not marked for
 * removal, as the string form of a map from plugin group id to version.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PluginVersionUtils {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Returns null when there are no plugin groups at all. When groups exist but none qualify, it
     * returns "{}".
     */
    public static String getInstalledPluginVersions(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(35186, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        Map<String, PluginGroupManager.PluginGroup> all;
        Map<String, Object> ids = new HashMap<>();
        Set<String> ids2 = null;
        all = PluginGroupManager.getAllPluginGroup(context);
        if (all != null) {
            ids2 = all.keySet();
        }
        if (ids2 != null && ids2.size() != 0) {
            for (String id : ids2) {
                PluginGroupManager.PluginGroup pluginGroup = all.get(id);
                // A group counts only if it has an installed plugin that is enabled, visible and
                // not pending removal.
                if (pluginGroup != null && pluginGroup.installPlugin != null && pluginGroup.installPlugin.enable && pluginGroup.installPlugin.visible && !pluginGroup.installPlugin.needRemove) {
                    ids.put(id, pluginGroup.installPlugin.version);
                }
            }
            if (DEBUG) {
                Log.d("CrashUtils", "getInstallPluginVersionList\uff1a" + ids.toString());
            }
            // HashMap.toString gives "{id1=v1, id2=v2}" with entries in no guaranteed order.
            return ids.toString();
        }
        return null;
    }
}
