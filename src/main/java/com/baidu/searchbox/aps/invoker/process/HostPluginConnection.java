/*
 * Receives the binding callbacks for the host-side plugin service. On connect it stores the remote
 * interface in the shared PluginProcessManager, marks the host as bound, drains the queued host
 * callbacks and then starts the opposite service for this process. On disconnect it clears the
 * bound flag and hands off to the manager, which ends the process unless it is the main one.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class HostPluginConnection implements ServiceConnection {
    public static Interceptable $ic;
    public final PluginProcessManager manager;

    public HostPluginConnection(PluginProcessManager pluginProcessManager) {
        this.manager = pluginProcessManager;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Interceptable interceptable = $ic;
        // A non-null result from the static Interceptable hook replaces the rest of this method.
        if (interceptable != null && interceptable.invokeLL(40074, this, componentName, iBinder) != null) {
            return;
        }
        this.manager.mHostService = IPluginService.Stub.asInterface(iBinder);
        PluginProcessManager.sHostBound = true;
        // Callbacks run only after the service field and the bound flag are set, so they can call
        // getHostService() at once.
        this.manager.executeSearchBoxCallback();
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "searchbox connected process is main: " + PluginInvoker.isMainProcess());
        }
        this.manager.bindOtherProcessIfNeed();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40075, this, componentName) != null) {
            return;
        }
        PluginProcessManager.sHostBound = false;
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "searchbox disconnected process is main: " + PluginInvoker.isMainProcess());
        }
        this.manager.killMegappProcessIfNeed();
    }
}
