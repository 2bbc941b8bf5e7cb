/*
 * Handles a failed plugin open on the host side by repacking the original invoke args into a
 * TargetActivatorProxy.OpenParams. It hands that, with the application context and the failed
 * package name, to TargetActivatorProxy.handleOpenFailedDefault and returns its result. As in the
 * other callbacks, the static $ic interceptor gets the first chance to answer.
 */
package com.baidu.searchbox.plugins.aps.callback;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.center.callback.TargetActivatorCallback;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.searchbox.plugins.utils.TargetActivatorProxy;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TargetActivatorCallbackImpl implements NoProGuard, TargetActivatorCallback {

    public static Interceptable $ic;

    @Override
    public boolean onHandleOpenFailed(String openFailedPackageName, Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Three slots for two values; params[2] stays null.
            Object[] params = new Object[3];
            params[0] = openFailedPackageName;
            params[1] = args;
            InterceptResult interceptResult = interceptable.invokeCommon(35585, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Each field is pulled from args by its own PluginInvokeArgs accessor.
        // openFailedPackageName is passed separately, not copied into openParams, whose
        // packageName comes from args.
        TargetActivatorProxy.OpenParams openParams = new TargetActivatorProxy.OpenParams();
        openParams.packageName = PluginInvokeArgs.getPackageName(args);
        openParams.appId = PluginInvokeArgs.getPluginName(args);
        openParams.pluginPath = PluginInvokeArgs.getPluginPath(args);
        openParams.wifiOnly = PluginInvokeArgs.isWifiOnly(args);
        openParams.autoInstall = PluginInvokeArgs.isAutoInstall(args);
        openParams.needRestart = PluginInvokeArgs.isNeedRestart(args);
        openParams.installMode = PluginInvokeArgs.getInstallMode(args);
        openParams.callback = PluginInvokeArgs.getCallback(args);
        return TargetActivatorProxy.handleOpenFailedDefault(AppContextHolder.getAppContext(), openFailedPackageName, openParams);
    }
}
