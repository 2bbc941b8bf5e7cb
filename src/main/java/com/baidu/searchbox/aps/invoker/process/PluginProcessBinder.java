/*
 * Static helpers that check multi-process support and process identity. They also make sure the
 * PluginProcessManager instance for the application context is bound to its service or host
 * service. Each ensure method returns true at once when already bound; otherwise it hands the
 * BindCallback to the manager's bind call and returns false.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.Context;

import com.baidu.megapp.ma.Util;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PluginProcessBinder {
    public static Interceptable $ic;

    /**
     * 判断是否支持多进程插件方案
     *
     * @return true to support multi process, false otherwise.
     */
    public static boolean isMultiProcessSupported() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40228, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return PluginInvoker.supportMultiProcess();
    }

    public static boolean matchesProcess(Context context, String processName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(40229, null, context, processName);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true when Util.isUseExt for the named process gives the same boolean as
        // PluginInvoker.isMainProcess(). For example, true with true or false with false match,
        // while true with false does not.
        return Util.isUseExt(context, processName) == PluginInvoker.isMainProcess();
    }

    public static boolean ensureBound(PluginProcessManager.BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40230, null, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A false return is not a failure report. It means the service was not bound at call time
        // and bindService was called with the callback, so the caller cannot treat the connection
        // as ready on return.
        boolean connected = true;
        if (!PluginProcessManager.getInstance(PluginInvoker.getAppContext()).isBound()) {
            connected = false;
            PluginProcessManager.getInstance(PluginInvoker.getAppContext()).bindService(callback);
        }

        return connected;
    }

    public static boolean ensureHostBound(PluginProcessManager.BindCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40231, null, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Follows the same pattern as ensureBound, but checks and binds the host service through
        // isHostBound and bindHostService.
        boolean connected = true;
        if (!PluginProcessManager.getInstance(PluginInvoker.getAppContext()).isHostBound()) {
            connected = false;
            PluginProcessManager.getInstance(PluginInvoker.getAppContext()).bindHostService(callback);
        }

        return connected;
    }
}
