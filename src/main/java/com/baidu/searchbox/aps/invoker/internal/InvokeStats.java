/*
 * Routes one invocation result to the statistics reporter by process. The main process reports
 * directly; any other process forwards the same arguments over binder to the host service.
 */
package com.baidu.searchbox.aps.invoker.internal;

import android.content.Context;
import android.os.RemoteException;

import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.invoker.process.IPluginService;
import com.baidu.searchbox.aps.invoker.process.PluginProcessManager;
import com.baidu.searchbox.plugin.api.PluginInvoker;

/**
 * Reports the result of a plugin method invocation. Reports are made in the main process; another
 * process hands them to the host's PluginService, and drops them while the host is not bound.
 */
public final class InvokeStats {
    private InvokeStats() {
    }

    /**
     * Callable from any process. A RemoteException from the host is not passed on to the caller,
     * and its stack trace is printed only in debug builds.
     */
    public static void report(Context context, int errorCode, String packageName, String methodName, String className,
            int type, Object[] args, boolean forceLoad) {
        if (PluginInvoker.isMainProcess()) {
            reportInMainProcess(context, errorCode, packageName, methodName, className, type, args, forceLoad);
            return;
        }
        IPluginService host = PluginProcessManager.getInstance(context).getHostService();
        if (host == null) {
            return;
        }
        try {
            host.reportInvokeResult(errorCode, packageName, methodName, className, type, args, forceLoad);
        } catch (RemoteException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public static void reportInMainProcess(Context context, int errorCode, String packageName, String methodName,
            String className, int type, Object[] args, boolean forceLoad) {
        // The reporter takes className before methodName, which is the reverse of this method's
        // parameter order. Keep the swap if either signature changes.
        PluginStatisticReporter.getInstance(context)
                .reportInvokePlugin(errorCode, packageName, className, methodName, type, args, forceLoad);
    }
}
