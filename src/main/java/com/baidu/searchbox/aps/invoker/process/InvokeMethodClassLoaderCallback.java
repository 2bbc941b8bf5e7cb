/*
 * Runs the second stage of a remote plugin method call, once the framework reports whether it got
 * the plugin's class loader. On a load failure it sends -3 to the remote caller and reports a
 * stats error code. On success it creates the plugin's own PluginInvoker class by reflection and
 * calls its invoke method. Any reflective failure sends -1 to the caller. Every path reports to
 * InvokeStats exactly once through the owning binder's service.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.Context;
import android.os.RemoteException;

import com.baidu.megapp.api.INewGetClassLoaderCallback;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.internal.InvokeStats;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class InvokeMethodClassLoaderCallback implements INewGetClassLoaderCallback {
    public final PluginServiceBinder outer;
    public final RemoteInvokeCallback listener;
    public final String packageName;
    public final Object[] args;
    public final String methodName;
    public final String className;
    public final int type;
    public final boolean forceLoad;
    public final Context context;
    public final String invokeName;
    public final List listenerList;

    public InvokeMethodClassLoaderCallback(PluginServiceBinder outer, RemoteInvokeCallback remoteInvokeCallback, String packageName, Object[] args, String methodName, String className, int type, boolean forceLoad, Context context, String invokeName, List listenerList) {
        this.outer = outer;
        this.listener = remoteInvokeCallback;
        this.packageName = packageName;
        this.args = args;
        this.methodName = methodName;
        this.className = className;
        this.type = type;
        this.forceLoad = forceLoad;
        this.context = context;
        this.invokeName = invokeName;
        this.listenerList = listenerList;
    }

    @Override // com.baidu.megapp.api.INewGetClassLoaderCallback
    public void onGetClassLoaderCallback(int classloaderRetCode, ClassLoader classloader) {
        // isStartup only turns false when a reflective step throws; errorCode is only reassigned
        // in the load-failure branch, so both the success path and the reflective-failure path
        // report 0.
        boolean isStartup = true;
        int errorCode = 0;
        // A nonzero loader code means no class loader is usable, so the method returns early. The
        // main process asks handleLoadError for the code, and other processes use the fixed
        // -1000000.
        if (classloaderRetCode != 0) {
            if (this.listener != null) {
                try {
                    this.listener.onResult(-3, "");
                } catch (RemoteException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            if (PluginInvoker.isMainProcess()) {
                errorCode = TargetActivatorProxy.handleLoadError(this.outer.service, this.packageName, this.args);
            } else {
                errorCode = -1000000;
            }
            InvokeStats.report(this.outer.service, errorCode, this.packageName, this.methodName, this.className, this.type, this.args, this.forceLoad);
            return;
        }
        // The plugin's own PluginInvoker class is loaded reflectively and dispatches the call.
        try {
            // The plugin must ship a class named after its package, so package "com.foo.bar" needs
            // "com.foo.bar.PluginInvoker", with an accessible no-argument constructor for
            // newInstance.
            Class<?> cls = classloader.loadClass(this.packageName + ".PluginInvoker");
            Object objInstance = cls.newInstance();
            // The parameter types must match exactly, in this order: Context, packageName,
            // methodName, invokeName, callback, listeners. The remote callback and listener list
            // are converted into local types by ProcessInvokeUtils before the call.
            Method method = cls.getDeclaredMethod("invoke", Context.class, String.class, String.class, String.class, InvokeCallback.class, InvokeListener[].class);
            method.invoke(objInstance, this.context, this.packageName, this.methodName, this.invokeName, ProcessInvokeUtils.wrapRemoteInvokeCallback(this.listener), ProcessInvokeUtils.unwrapInvokeListeners(this.listenerList));
        } catch (ClassNotFoundException e2) {
            if (BaseConfiger.isDebug()) {
                e2.printStackTrace();
            }
            isStartup = false;
        } catch (NoSuchMethodException e3) {
            if (BaseConfiger.isDebug()) {
                e3.printStackTrace();
            }
            isStartup = false;
        } catch (InstantiationException e4) {
            if (BaseConfiger.isDebug()) {
                e4.printStackTrace();
            }
            isStartup = false;
        } catch (IllegalAccessException e5) {
            if (BaseConfiger.isDebug()) {
                e5.printStackTrace();
            }
            isStartup = false;
        } catch (IllegalArgumentException e6) {
            if (BaseConfiger.isDebug()) {
                e6.printStackTrace();
            }
            isStartup = false;
        } catch (InvocationTargetException e7) {
            if (BaseConfiger.isDebug()) {
                e7.printStackTrace();
            }
            isStartup = false;
        } catch (LinkageError e8) {
            if (BaseConfiger.isDebug()) {
                e8.printStackTrace();
            }
            isStartup = false;
        }
        // -1 tells the caller that the plugin loaded but its entry point could not be run; -3 is
        // kept for load failures.
        if (!isStartup && this.listener != null) {
            try {
                this.listener.onResult(-1, "");
            } catch (RemoteException e9) {
                if (BaseConfiger.isDebug()) {
                    e9.printStackTrace();
                }
            }
        }
        InvokeStats.report(this.outer.service, errorCode, this.packageName, this.methodName, this.className, this.type, this.args, this.forceLoad);
    }
}
