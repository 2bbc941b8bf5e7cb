/*
 * Adapts a SearchBoxPluginInvokActivity to PluginInvokeActivityHelper.InvokeActivityInterface by
 * forwarding each interface call to the host method of the same name. Every method first asks the
 * static $ic hook; a non-null InterceptResult replaces the call, its objValue or booleanValue
 * becomes the return value, and the host is not called.
 */
package com.baidu.searchbox.plugins;

import android.content.Intent;

import com.baidu.searchbox.aps.invoker.helper.PluginInvokeActivityHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 仅是{@code SearchBoxPluginInvokActivity}的替身
 * 
 *
 */
public class InvokeActivityDelegate implements PluginInvokeActivityHelper.InvokeActivityInterface {
    public static Interceptable $ic;
    public final SearchBoxPluginInvokActivity hostActivity;

    public InvokeActivityDelegate(final SearchBoxPluginInvokActivity activity) {
        hostActivity = activity;
    }

    @Override
    public Object[] parseExtraInHost(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(35475, this, intent);
            if (result != null) {
                // The hook's objValue is cast to Object[], so it must hold an array or null.
                return (Object[]) result.objValue;
            }
        }
        return hostActivity.parseExtraInHost(intent);
    }

    @Override
    public void parseExtraInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra baseExtra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(35474, this, intent, baseExtra) == null) {
            hostActivity.parseExtraInHost(intent, baseExtra);
        }
    }

    @Override
    public boolean handleActionInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra baseExtra,
            Object[] hostExtra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only the first three of the four slots are filled; the last stays null.
            Object[] params = new Object[4];
            params[0] = intent;
            params[1] = baseExtra;
            params[2] = hostExtra;
            InterceptResult result = interceptable.invokeCommon(35473, this, params);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return hostActivity.handleActionInHost(intent, baseExtra, hostExtra);
    }

    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        // A non-null hook result leaves the host activity unfinished.
        if (interceptable == null || interceptable.invokeV(35472, this) == null) {
            hostActivity.finish();
        }
    }

}
