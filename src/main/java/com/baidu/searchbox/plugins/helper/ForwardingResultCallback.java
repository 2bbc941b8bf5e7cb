/*
 * Bridges a plugin InvokeCallback result to an ImPluginInvoker.PluginInvokeCallback kept in a
 * final field; onResult first checks the static $ic hook, then forwards the code if a listener was
 * given.
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Adapts a ImPluginInvoker callback to InvokeCallback, passing the result code through unchanged
 * and dropping responseJSON.
 */
public final class ForwardingResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final ImPluginInvoker.PluginInvokeCallback listener;

    public ForwardingResultCallback(ImPluginInvoker.PluginInvokeCallback listener) {
        this.listener = listener;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int code, String responseJSON) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is null or its invokeIL returns null; a non-null return
        // skips the listener.
        if (interceptable == null || interceptable.invokeIL(35667, this, code, responseJSON) == null) {
            // A null listener turns every result into a no-op.
            if (this.listener != null) {
                if (code == 0) {
                    this.listener.onResult(0);
                } else {
                    this.listener.onResult(code);
                }
            }
        }
    }
}
