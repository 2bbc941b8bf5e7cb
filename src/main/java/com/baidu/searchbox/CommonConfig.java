/*
 * Holds one debug flag, read once from AppConfig when the class loads.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.Interceptable;

public class CommonConfig {
    // Runtime patch hook.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
}
