/*
 * Uninstall request options, holding only the uninstall type, which defaults to automatic
 * uninstall.
 */
package com.baidu.searchbox.aps.center.install.api;

import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;
import com.baidu.titan.runtime.Interceptable;

public class PluginUninstallParams {
    public static Interceptable $ic;
    public PluginUninstallType uninstallType = PluginUninstallType.AUTO_UNINSTALL_PLUGIN;
}
