package com.baidu.searchbox.plugins.helper;

import android.content.Context;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

/**
 * Starts or cancels a plugin's work for the host: the plugin package is named, the host says who
 * asks (from) and hands its parameters. The call goes through {@link PluginInvoker}.
 */
public final class PluginManager2 {
    private PluginManager2() {
    }

    public static void invokePlugin(Context context, String from, String params, String packageName,
            boolean cancel, PluginInvoker.LoadContextCallback loadCallback, InvokeCallback callback,
            InvokeListener[] listeners) {
        PluginInvoker.invokePlugin(context, packageName, cancel ? "cancel" : "invoke", from, params,
                loadCallback, callback, listeners, 0, null);
    }
}
