/*
 * Lets a RemoteInvokeCallback be used where a local InvokeCallback is expected, passing the status
 * and description through unchanged.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public final class InvokeCallbackAdapter implements InvokeCallback {
    public static Interceptable $ic;

    public final RemoteInvokeCallback remoteCallback;

    public InvokeCallbackAdapter(RemoteInvokeCallback remoteCallback) {
        this.remoteCallback = remoteCallback;
    }

    @Override
    public void onResult(int status, String desc) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(40209, this, status, desc) != null) {
            return;
        }
        try {
            // wrapRemoteInvokeCallback builds this adapter even for a null remote callback, and in
            // that case onResult does nothing.
            if (remoteCallback != null) {
                remoteCallback.onResult(status, desc);
            }
        } catch (RemoteException e) {
            // A RemoteException is swallowed, and its trace is printed only when
            // BaseConfiger.isDebug() is true.
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
