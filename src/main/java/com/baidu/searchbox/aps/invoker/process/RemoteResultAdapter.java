/*
 * Receives a result through the RemoteResultCallback interface and hands it to a local
 * HostInvokeCallback. It undoes the serialization that HostCallbackAdapter applies by calling
 * deserializeObject on the ProcessCallback.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.plugin.api.HostInvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public final class RemoteResultAdapter extends RemoteResultCallback.RemoteResultStub {
    public static Interceptable $ic;

    /**
     * Is non-null when built by wrapHostCallback, which returns null instead of wrapping a null
     * callback. onRemoteResult calls it without a check.
     */
    public final HostInvokeCallback hostCallback;

    public RemoteResultAdapter(HostInvokeCallback callback) {
        this.hostCallback = callback;
    }

    @Override
    public void onRemoteResult(int status, Class<?> type, Object result) throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = status;
            args[1] = type;
            args[2] = result;
            if (interceptable.invokeCommon(40217, this, args) != null) {
                return;
            }
        }
        // The type argument is not used past the hook. A null result, or a missing
        // ProcessCallback, delivers the status with a null value.
        if (result == null) {
            hostCallback.onResult(status, null);
        } else {
            final ProcessCallback processCallback = PluginInvoker.getProcessCallback();
            if (processCallback != null) {
                Object o = processCallback.deserializeObject(result);
                hostCallback.onResult(status, o);
            } else {
                hostCallback.onResult(status, null);
            }
        }
    }
}
