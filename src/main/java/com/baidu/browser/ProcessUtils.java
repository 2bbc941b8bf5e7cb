/*
 * Reports whether code runs in the main process by returning a static flag that starts as true and
 * that other code may overwrite; nothing here inspects the process itself.
 */
package com.baidu.browser;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ProcessUtils {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
    public static boolean sIsMainProcess = true;

    public static boolean isMainProcess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9025, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return sIsMainProcess;
    }
}
