/*
 * Exposes one slot of a local InvokeListener array through the RemoteInvokeListener interface.
 * wrapInvokeListeners creates one stub per array index, and all of them share the same array.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ListenerArrayStub extends RemoteInvokeListener.RemoteListenerStub {
    public static Interceptable $ic;

    public final InvokeListener[] listeners;

    public final int index;

    public ListenerArrayStub(InvokeListener[] listeners, int index) {
        this.listeners = listeners;
        this.index = index;
    }

    @Override
    public String execute(String argJson) throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40205, this, argJson);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The slot is read on each execute, not captured at construction, so a later change to
        // listeners[index] is seen. An empty slot yields an empty string.
        final InvokeListener listener = listeners[index];
        return listener != null ? listener.onExecute(argJson) : "";
    }
}
