/*
 * Reduces a plugin InvokeCallback result to a 0-or-minus-one status for an
 * ImPluginInvoker.PluginInvokeCallback, reading the plugin-ready flag when the result arrives
 * rather than at construction.
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Success reports 0. A failure reports -1 only while ImPluginInvoker.isPluginReady() is true;
 * otherwise the listener is never called.
 */
public final class GuardedResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final ImPluginInvoker.PluginInvokeCallback listener;

    public GuardedResultCallback(ImPluginInvoker.PluginInvokeCallback listener) {
        this.listener = listener;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int code, String responseJSON) {
        Interceptable interceptable = $ic;
        // When $ic is set and its invokeIL returns non-null, the listener is not called.
        if (interceptable == null || interceptable.invokeIL(35687, this, code, responseJSON) == null) {
            if (this.listener != null) {
                if (code == 0) {
                    this.listener.onResult(0);
                } else if (ImPluginInvoker.isPluginReady()) {
                    this.listener.onResult(-1);
                }
            }
        }
    }
}
