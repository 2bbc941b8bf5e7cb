/*
 * Tells a foreground plugin install apart from one triggered to run silently in the background.
 */
package com.baidu.searchbox.aps.center.install.type;

import com.baidu.titan.runtime.Interceptable;

public enum InstallType {
    /**
     * 前台安装
     */
    FRONT_INSTALL_PLUGIN,
    /**
     * 触发后台安装
     */
    SILENT_INSTALL_PLUGIN;

    public static Interceptable $ic;
}
