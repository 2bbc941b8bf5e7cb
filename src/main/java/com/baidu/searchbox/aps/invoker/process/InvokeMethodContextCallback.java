/*
 * Runs the first stage of a remote plugin method call, after the framework has tried to load the
 * plugin and return its application context. It always notifies the load callback first. On
 * failure it sends -3 to the caller and reports a stats error. On success it chains to the
 * class-loader stage, passing the same call data through
 * PluginServiceBinder.createClassLoaderCallback.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.content.Context;
import android.os.RemoteException;

import com.baidu.megapp.api.INewGetClassLoaderCallback;
import com.baidu.megapp.api.INewGetContextCallBack;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.internal.InvokeStats;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.util.List;

/**
 * Receives the plugin's application context for invokeMethod. It then requests the class loader
 * and hands the same arguments on to the InvokeMethodClassLoaderCallback callback.
 */
public class InvokeMethodContextCallback implements INewGetContextCallBack {
    public final PluginServiceBinder outer;
    public final RemoteLoadCallback callback;
    public final RemoteInvokeCallback testRemoteInvokeCallback;
    public final String packageName;
    public final Object[] args;
    public final String methodName;
    public final String className;
    public final int type;
    public final boolean forceLoad;
    public final String invokeName;
    public final List listenerList;

    public InvokeMethodContextCallback(PluginServiceBinder outer, RemoteLoadCallback remoteLoadCallback, RemoteInvokeCallback remoteInvokeCallback, String packageName, Object[] args, String methodName, String className, int type, boolean forceLoad, String invokeName, List listenerList) {
        this.outer = outer;
        this.callback = remoteLoadCallback;
        this.testRemoteInvokeCallback = remoteInvokeCallback;
        this.packageName = packageName;
        this.args = args;
        this.methodName = methodName;
        this.className = className;
        this.type = type;
        this.forceLoad = forceLoad;
        this.invokeName = invokeName;
        this.listenerList = listenerList;
    }

    @Override // com.baidu.megapp.api.INewGetContextCallBack
    public void onGetTargetApplicationContext(int retCode, Context hostcontext) {
        // Sent before the result is checked, so the caller learns that loading finished whether or
        // not it succeeded.
        if (this.callback != null) {
            try {
                this.callback.onCallback();
            } catch (RemoteException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        if (retCode != 0) {
            if (this.testRemoteInvokeCallback != null) {
                try {
                    this.testRemoteInvokeCallback.onResult(-3, "invokeMethod error when loadAndGetApplicationContext");
                } catch (RemoteException e2) {
                    if (BaseConfiger.isDebug()) {
                        e2.printStackTrace();
                    }
                }
            }
            // The default -1000000 is used outside the main process; only the main process derives
            // a code from handleLoadError.
            int errorCode = -1000000;
            if (PluginInvoker.isMainProcess()) {
                errorCode = TargetActivatorProxy.handleLoadError(this.outer.service, this.packageName, this.args);
            }
            InvokeStats.report(this.outer.service, errorCode, this.packageName, this.methodName, this.className, this.type, this.args, this.forceLoad);
        } else if (hostcontext != null) {
            INewGetClassLoaderCallback classLoaderCallback = PluginServiceBinder.createClassLoaderCallback(this.outer, hostcontext, this.className, this.packageName, this.methodName, this.invokeName, this.forceLoad, this.testRemoteInvokeCallback, this.listenerList, this.type, this.args);
            // The returned code only describes starting the class-loader request; the call's real
            // result comes later through classLoaderCallback.
            int checkRetCode = TargetActivatorProxy.loadAndGetClassLoader(hostcontext, this.packageName, classLoaderCallback, this.type, this.args, false);
            // The start code is always passed to the native-callback handler. Only a nonzero code
            // is reported here, because on success the class-loader callback does the reporting,
            // which avoids a double count.
            PluginInvoker.handleInvokePluginNativeCallback(checkRetCode, ProcessInvokeUtils.wrapRemoteInvokeCallback(this.testRemoteInvokeCallback));
            if (checkRetCode != 0) {
                InvokeStats.report(this.outer.service, checkRetCode, this.packageName, this.methodName, this.className, this.type, this.args, this.forceLoad);
            }
        }
    }
}
