/*
 * Tells a pause of a plugin that the user asked for apart from an automatic one.
 */
package com.baidu.searchbox.aps.center.install.type;

import com.baidu.titan.runtime.Interceptable;

public enum PauseType {

    /**
     * 手动暂停
     */
    MANUAL_PAUSE_PLUGIN,
    /**
     * 自动暂停
     */
    AUTO_PAUSE_PLUGIN;

    public static Interceptable $ic;
}
