/*
 * Carries a status and description arriving through the RemoteInvokeCallback interface to a local
 * InvokeCallback, as built by wrapInvokeCallback.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public final class RemoteInvokeCallbackStub extends RemoteInvokeCallback.RemoteInvokeStub {
    public static Interceptable $ic;

    public final InvokeCallback callback;

    public RemoteInvokeCallbackStub(InvokeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int status, String desc) throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(40211, this, status, desc) != null) {
            return;
        }
        // The wrapped callback may be null, because wrapInvokeCallback does not filter it, and
        // results are then dropped.
        if (callback != null) {
            callback.onResult(status, desc);
        }
    }
}
