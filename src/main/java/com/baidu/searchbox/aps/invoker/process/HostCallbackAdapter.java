/*
 * Forwards a HostInvokeCallback result to a RemoteResultCallback, first serializing the result
 * object through the ProcessCallback returned by PluginInvoker. RemoteResultAdapter does the
 * reverse with deserializeObject. Below the hook, every branch delivers the status, and the value
 * becomes null whenever there is nothing to serialize.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.HostInvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public final class HostCallbackAdapter implements HostInvokeCallback {
    public static Interceptable $ic;

    /**
     * Receives every forwarded result and is not null-checked here. wrapRemoteResultCallback only
     * builds this adapter for a non-null remote callback.
     */
    public final RemoteResultCallback remoteCallback;

    public HostCallbackAdapter(RemoteResultCallback remoteCallback) {
        this.remoteCallback = remoteCallback;
    }

    @Override
    public void onResult(int status, Object result) {
        Interceptable interceptable = $ic;
        // A non-null answer from the hook means it handled the call, so nothing is forwarded.
        if (interceptable != null && interceptable.invokeIL(40215, this, status, result) != null) {
            return;
        }
        if (result == null) {
            try {
                remoteCallback.onRemoteResult(status, Object.class, null);
            } catch (RemoteException e) {
                // A failed remote delivery is dropped, and its stack trace is printed only when
                // BaseConfiger.isDebug() is true.
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                final ProcessCallback processCallback = PluginInvoker.getProcessCallback();
                if (processCallback != null) {
                    // The remote side is told remoteResult.getClass() as the type, so the type
                    // describes the serialized object, not the original result. A null from
                    // serializeObject, or a missing ProcessCallback, still sends the status, with
                    // a null value and Object.class.
                    Object remoteResult = processCallback.serializeObject(result);
                    if (remoteResult != null) {
                        remoteCallback.onRemoteResult(status, remoteResult.getClass(), remoteResult);
                    } else {
                        remoteCallback.onRemoteResult(status, Object.class, null);
                    }
                } else {
                    remoteCallback.onRemoteResult(status, Object.class, null);
                }
            } catch (RemoteException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
