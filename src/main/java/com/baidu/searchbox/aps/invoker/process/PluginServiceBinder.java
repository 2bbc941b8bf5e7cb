/*
 * Server side of the IPluginService interface, bound through PluginService. invokeMethod starts an
 * asynchronous chain that loads the plugin's context, then its class loader, then calls the
 * plugin's entry point; results go back through the remote callbacks. Several other methods are
 * main-process only, which is checked in debug builds. The host-side queries go through
 * PluginInvoker.getProcessCallback(), which must be set for them.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.megapp.api.INewGetClassLoaderCallback;
import com.baidu.megapp.api.INewGetContextCallBack;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.internal.ActivityResumeTracker;
import com.baidu.searchbox.aps.invoker.internal.InvokeStats;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class PluginServiceBinder extends IPluginService.Stub {
    /**
     * Used as the Context for TargetActivatorProxy and InvokeStats calls, including those made
     * later by the invoke callbacks.
     */
    public final PluginService service;

    public PluginServiceBinder(PluginService pluginService) {
        this.service = pluginService;
    }

    private INewGetClassLoaderCallback newClassLoaderCallback(Context context, String className, String packageName, String methodName, String invokeName, boolean forceLoad, RemoteInvokeCallback remoteInvokeCallback, List<RemoteInvokeListener> listenerList, int type, Object[] args) {
        return new InvokeMethodClassLoaderCallback(this, remoteInvokeCallback, packageName, args, methodName, className, type, forceLoad, context, invokeName, listenerList);
    }

    // Gives InvokeMethodContextCallback access to the private factory above.
    public static INewGetClassLoaderCallback createClassLoaderCallback(PluginServiceBinder stub, Context context, String className, String packageName, String methodName, String invokeName, boolean forceLoad, RemoteInvokeCallback remoteInvokeCallback, List listenerList, int type, Object[] args) {
        return stub.newClassLoaderCallback(context, className, packageName, methodName, invokeName, forceLoad, remoteInvokeCallback, listenerList, type, args);
    }

    @Override
    public int getLiveActivityNumInHost() throws RemoteException {
        // The result of getProcessCallback() is used without a null check, so a ProcessCallback
        // must already be set in this process.
        return PluginInvoker.getProcessCallback().getLiveActivityNumInHost();
    }

    @Override
    public int checkAndHandleBeforeLoad(String packageName, int type, Object[] args) throws RemoteException {
        // The guard exists only in debug builds; release builds run the call in any process.
        if (BaseConfiger.isDebug() && !PluginInvoker.isMainProcess()) {
            throw new RuntimeException("Can't be called in Megapp process!");
        }
        return TargetActivatorProxy.checkAndHandleBeforeLoad(this.service, packageName, type, args);
    }

    @Override
    public int invokeMethod(String packageName, String methodName, String invokeName, String className, boolean forceLoad, RemoteInvokeCallback remoteInvokeCallback, List<RemoteInvokeListener> listenerList, RemoteLoadCallback remoteLoadCallback, int type, Object[] args) throws RemoteException {
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "PluginInvokerInterface.Stub invokeMethod: packageName=" + packageName + ", methodName=" + methodName);
        }
        INewGetContextCallBack callbackOnGetApplicationContext = new InvokeMethodContextCallback(this, remoteLoadCallback, remoteInvokeCallback, packageName, args, methodName, className, type, forceLoad, invokeName, listenerList);
        // Returns at once with the code from starting the load. The call's actual result reaches
        // remoteInvokeCallback later, through InvokeMethodContextCallback and then
        // InvokeMethodClassLoaderCallback.
        return TargetActivatorProxy.loadAndGetApplicationContext(this.service, packageName, callbackOnGetApplicationContext, type, args, false);
    }

    @Override
    public void reportInvokeResult(int errorCode, String pkgName, String methodName, String className, int type, Object[] args, boolean forceLoad) throws RemoteException {
        if (BaseConfiger.isDebug() && !PluginInvoker.isMainProcess()) {
            throw new RuntimeException("Can't be called in Megapp process!");
        }
        InvokeStats.reportInMainProcess(PluginInvoker.getAppContext(), errorCode, pkgName, methodName, className, type, args, forceLoad);
    }

    @Override
    public void invokeHostInMainProcess(int version, String action, Class<?>[] paramTypes, Object[] params, String extra, RemoteResultCallback callback) throws RemoteException {
        if (BaseConfiger.isDebug() && !PluginInvoker.isMainProcess()) {
            throw new RuntimeException("Can't be called in Megapp process!");
        }
        // All listed checked failures are collapsed into a RuntimeException that keeps the
        // original exception as its cause and its localized message as its text.
        Exception exception = null;
        String message = null;
        try {
            PluginInvoker.invokeHostInMainProcess(version, action, paramTypes, params, extra, ProcessInvokeUtils.wrapRemoteResultCallback(callback));
        } catch (IllegalArgumentException e) {
            exception = e;
            message = e.getLocalizedMessage();
        } catch (NoSuchMethodException e2) {
            exception = e2;
            message = e2.getLocalizedMessage();
        } catch (IllegalAccessException e3) {
            exception = e3;
            message = e3.getLocalizedMessage();
        } catch (InvocationTargetException e4) {
            exception = e4;
            message = e4.getLocalizedMessage();
        } catch (PluginInvokeException e5) {
            exception = e5;
            message = e5.getLocalizedMessage();
        }
        if (exception != null) {
            throw new RuntimeException(message, exception);
        }
    }

    @Override
    public void onActivityResumed(String packageName) throws RemoteException {
        if (BaseConfiger.isDebug()) {
            Log.d("PluginService", "PluginInvokerInterface.Stub onActivityReumed " + packageName);
        }
        // Only the main process records resumed packages; in other processes this call has no
        // effect.
        if (PluginInvoker.isMainProcess()) {
            ActivityResumeTracker.getInstance().onActivityResumed(packageName);
        }
    }

    @Override
    public void clearActivityTaskInHost() throws RemoteException {
        // Like getLiveActivityNumInHost, this call requires a ProcessCallback to be set.
        PluginInvoker.getProcessCallback().clearActivityTaskInHost();
    }
}
