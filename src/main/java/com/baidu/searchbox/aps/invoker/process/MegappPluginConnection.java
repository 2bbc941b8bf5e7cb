/*
 * Receives the binding callbacks for the megapp service. On connect it stores the remote
 * interface, sets the megapp bound flag, drains the megapp callback queue and starts the opposite
 * service. On disconnect the main process rebinds unless unbindMegappService set the kill flag
 * first. Any other process, and the main process after an intended unbind, goes to
 * killMegappProcessIfNeed instead.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class MegappPluginConnection implements ServiceConnection {
    public static Interceptable $ic;
    public final PluginProcessManager manager;

    public MegappPluginConnection(PluginProcessManager pluginProcessManager) {
        this.manager = pluginProcessManager;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(40077, this, componentName, iBinder) != null) {
            return;
        }
        this.manager.mMegappService = IPluginService.Stub.asInterface(iBinder);
        PluginProcessManager.sMegappBound = true;
        // The queue is drained after the field and the flag are set, so callbacks see a usable
        // getMegappService().
        this.manager.executeMegappCallback();
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "megapp connected process is main: " + PluginInvoker.isMainProcess());
        }
        this.manager.bindOtherProcessIfNeed();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40078, this, componentName) != null) {
            return;
        }
        PluginProcessManager.sMegappBound = false;
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "megapp disconnected process is main: " + PluginInvoker.isMainProcess());
        }
        // Rebind from the main process unless the unbind was requested
        if (PluginInvoker.isMainProcess() && !this.manager.mConfirmKillMegappProcess) {
            // Passing null queues no callback, and getInstance returns the singleton that created
            // this connection, so the same connection is bound again.
            PluginProcessManager.getInstance(this.manager.mAppContext).bindMegappService(null);
        } else {
            // killMegappProcessIfNeed returns at once in the main process, so an intended unbind
            // there leaves the process running, while any other process ends itself here.
            this.manager.killMegappProcessIfNeed();
        }
    }
}
