/*
 * Enumerates the lifecycle states a plugin moves through, from UNKNOWN and NOT_DOWNLOAD through
 * downloading and installing to INSTALLED, UNINSTALLING and UPDATE.
 */
package com.baidu.searchbox.plugins.state;

import com.baidu.titan.runtime.Interceptable;

public enum PluginState {

    UNKNOWN,
    NOT_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOADED,
    INSTALLING,
    WAITING_FOR_RESTART,
    INSTALLED,
    UNINSTALLING,
    UPDATE;

    public static Interceptable $ic;
}
