/*
 * Keeps one process-wide PlayerHost in a static field that setListener writes and getListener
 * reads, plus a debug flag. Both accessors first ask the static Interceptable, and a non-null
 * result from it replaces the normal body.
 */
package com.baidu.searchbox.video.videoplayer;

import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PlayerCoordinator {
    public static Interceptable $ic = null;
    public static PlayerHost listener = null;
    public static boolean GLOBAL_DEBUG = false;

    public static void setListener(PlayerHost host) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37954, null, host) == null) {
            listener = host;
        }
    }

    public static PlayerHost getListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37955, null);
            if (invokeV != null) {
                return (PlayerHost) invokeV.objValue;
            }
        }
        return listener;
    }

    static {
        // Evaluated once, when the class is first loaded.
        GLOBAL_DEBUG = AppConfig.isDebug();
    }
}
