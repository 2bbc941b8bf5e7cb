/*
 * Presents one entry of a list of RemoteInvokeListener as a local InvokeListener.
 * unwrapInvokeListeners builds one adapter per list position.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class ListListenerAdapter implements InvokeListener {
    public static Interceptable $ic;

    /**
     * Holds the shared list and a position in it. The entry is looked up on each call, so the
     * adapter follows whatever the list holds at that index at that moment.
     */
    public final List items;

    public final int index;

    public ListListenerAdapter(List items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public String onExecute(String argJson) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40207, this, argJson);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            final RemoteInvokeListener listener = (RemoteInvokeListener) items.get(index);
            // A null entry or a RemoteException both produce an empty string, never null.
            return listener != null ? listener.execute(argJson) : "";
        } catch (RemoteException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
