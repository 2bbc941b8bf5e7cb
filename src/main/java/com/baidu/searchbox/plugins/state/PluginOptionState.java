/*
 * Enumerates the plugin option states named below; no behavior is attached to them here.
 */
package com.baidu.searchbox.plugins.state;

import com.baidu.titan.runtime.Interceptable;

public enum PluginOptionState {

    UPDATE,
    INSTALL,
    OPEN,
    ENTER,
    PAUSE,
    ENABLE,
    DOWNLOADING;

    public static Interceptable $ic;
}
