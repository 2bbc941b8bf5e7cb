/*
 * Tells a manual resume of a plugin apart from an automatic restart.
 */
package com.baidu.searchbox.aps.center.install.type;

import com.baidu.titan.runtime.Interceptable;

public enum ResumeType {

    /**
     * 手动恢复开始
     */
    MANUAL_RESUME_PLUGIN,
    /**
     * 自动重新开始
     */
    AUTO_RESUME_PLUGIN;

    public static Interceptable $ic;
}
