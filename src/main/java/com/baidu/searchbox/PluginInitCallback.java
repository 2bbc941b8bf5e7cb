/*
 * Receives progress from PluginInitManager for a plugin list update started by
 * PluginListUpdateTask. Each initialized package only produces a debug log. When init finishes, it
 * asks PluginNetManager to update its network data, so that update waits for plugin init to
 * complete.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.aps.center.net.manager.PluginNetManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;

public class PluginInitCallback implements PluginInitManager.InitCallback {
    public static Interceptable $ic;
    public final PluginListUpdateTask owner;

    public PluginInitCallback(PluginListUpdateTask pluginListUpdateTask) {
        this.owner = pluginListUpdateTask;
    }

    @Override // com.baidu.searchbox.aps.center.init.manager.PluginInitManager.InitCallback
    public void onInited(String str) {
        Interceptable interceptable = $ic;
        // Called per package name as plugins initialize. Nothing is done with the name except
        // debug logging.
        if (interceptable == null || interceptable.invokeL(44733, this, str) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "asyncUpdatePluginList: onInited packageName=" + str);
            }
        }
    }

    @Override // com.baidu.searchbox.aps.center.init.manager.PluginInitManager.InitCallback
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44732, this) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "asyncUpdatePluginList: onFinish");
            }
            // The network data refresh is chained here, so it runs only after PluginInitManager
            // reports completion, not when doInit returns.
            PluginNetManager.getInstance(AppRuntime.getAppContext()).updateNetData();
        }
    }
}
