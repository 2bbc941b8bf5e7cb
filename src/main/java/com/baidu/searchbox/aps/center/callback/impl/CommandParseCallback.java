/*
 * Provides a UICallback whose two command-parsing methods add no parsing of their own. Each passes
 * its context, source and path to the static Interceptable in $ic, if one is set. It then returns
 * the result's object value, cast to a command list or a single command. With no interceptor, or a
 * null result, both methods return null.
 */
package com.baidu.searchbox.aps.center.callback.impl;

import android.content.Context;

import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommandParseCallback extends UICallback {
    /**
     * Shared by every instance; while it stays null, each method skips the hook.
     */
    public static Interceptable $ic;

    @Override
    public List<UICallback.CommonCmd> parseCmdList(Context context, String from, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(38999, this, context, from, path);
            if (invokeLLL != null) {
                return (List) invokeLLL.objValue;
            }
        }
        // Reached both with no interceptor and with a null interceptor result, so callers must
        // expect a null list.
        return null;
    }

    @Override
    public UICallback.CommonCmd parseDefaultCmd(Context context, String from, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(39000, this, context, from, path);
            if (invokeLLL != null) {
                return (UICallback.CommonCmd) invokeLLL.objValue;
            }
        }
        return null;
    }
}
