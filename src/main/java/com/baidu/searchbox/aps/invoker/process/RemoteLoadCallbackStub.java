/*
 * Relays onCallback from the RemoteLoadCallback interface to a local
 * PluginInvoker.LoadContextCallback created by wrapLoadContextCallback.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public final class RemoteLoadCallbackStub extends RemoteLoadCallback.RemoteLoadStub {
    public static Interceptable $ic;

    public final PluginInvoker.LoadContextCallback callback;

    public RemoteLoadCallbackStub(PluginInvoker.LoadContextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCallback() throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40213, this) != null) {
            return;
        }
        // wrapLoadContextCallback passes null through, so a missing local callback makes this call
        // a no-op instead of a NullPointerException.
        if (callback != null) {
            callback.onCallback();
        }
    }
}
