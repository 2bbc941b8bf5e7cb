/*
 * Tells a manual cancellation of a plugin apart from an automatic one.
 */
package com.baidu.searchbox.aps.center.install.type;

import com.baidu.titan.runtime.Interceptable;

public enum CancelType {

    /**
     * 手动取消
     */
    MANUAL_CANCEL_PLUGIN,
    /**
     * 自动取消
     */
    AUTO_CANCEL_PLUGIN;

    public static Interceptable $ic;
}
