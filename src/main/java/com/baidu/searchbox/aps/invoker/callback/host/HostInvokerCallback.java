/*
 * Supplies an InvokerCallback whose two overrides have no logic of their own: each hands its call
 * to the static $ic hook and falls back to a fixed default when no hook is set or the hook returns
 * null.
 */
package com.baidu.searchbox.aps.invoker.callback.host;

import com.baidu.searchbox.aps.invoker.callback.InvokerCallback;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.InvocationTargetException;

public class HostInvokerCallback extends InvokerCallback {
    /**
     * Static interception hook; while it is null, onInvokeHostInHost yields null and
     * supportMultiProcess yields false.
     */
    public static Interceptable $ic;

    public HostInvokerCallback() {
    }

    @Override
    public Object onInvokeHostInHost(int invokeFrom, String pkgName, Class<?>[] paramTypes, Object[] params, String action) throws NoSuchMethodException, PluginInvokeException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // A hook result's objValue is returned as is, with no check of its type.
        return (interceptable == null || (invokeCommon = interceptable.invokeCommon(40029, (Object) this, new Object[]{invokeFrom, pkgName, paramTypes, params, action, null})) == null) ? null : invokeCommon.objValue;
    }

    @Override
    public boolean supportMultiProcess() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(40030, this)) == null) ? false : invokeV.booleanValue;
    }
}
