/*
 * Static helpers that reach the other process through PluginProcessManager's bound IPluginService.
 * Each one does nothing, or returns zero, when multi-process support is off, no service is bound,
 * or the remote call throws.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PluginActivityHelper {
    public static Interceptable $ic;

    public static void clearMegappProcessActivityTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40071, null) != null) {
            return;
        }
        IPluginService megappService;
        // Only the main process asks the megapp process to clear its activity task; any other
        // caller does nothing.
        if (PluginProcessBinder.isMultiProcessSupported() && PluginInvoker.isMainProcess()) {
            PluginProcessManager pluginProcessManager = PluginProcessManager.getInstance(PluginManager.getAppContext());
            // The bound flag is static and the service field may still be null, so both are
            // checked before the remote call.
            if (pluginProcessManager.isMegappBound() && (megappService = pluginProcessManager.getMegappService()) != null) {
                try {
                    megappService.clearActivityTaskInHost();
                } catch (RemoteException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static int getOtherProcessLiveActivityNum() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40072, null);
            if (result != null) {
                return result.intValue;
            }
        }
        IPluginService megappService;
        // getService picks the megapp service in the main process and the host service elsewhere,
        // so the count comes from the other process.
        if (PluginProcessBinder.isMultiProcessSupported()) {
            PluginProcessManager pluginProcessManager = PluginProcessManager.getInstance(PluginManager.getAppContext());
            if (pluginProcessManager.isBound() && (megappService = pluginProcessManager.getService()) != null) {
                try {
                    return megappService.getLiveActivityNumInHost();
                } catch (RemoteException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            // Zero is also returned when nothing is bound or the remote call fails, so callers
            // cannot tell these cases from a real count of zero.
            return 0;
        }
        return 0;
    }
}
