/*
 * Provides a PresetCallback whose handler only passes the page URL and template to $ic when one is
 * set. Either way it returns nothing.
 */
package com.baidu.searchbox.aps.center.callback.impl;

import com.baidu.searchbox.aps.center.callback.PresetCallback;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class HostPresetCallback extends PresetCallback {
    public static Interceptable $ic;

    @Override
    public void handleParsePresetInHost(String pagUrl, JSONObject template) {
        Interceptable interceptable = $ic;
        // The interceptor's result only decides an early return, and both paths simply exit.
        if (interceptable == null || interceptable.invokeLL(38995, this, pagUrl, template) == null) {
            return;
        }
    }
}
