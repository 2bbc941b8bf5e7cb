package com.baidu.searchbox.aps.invoker.callback;

import android.content.Context;

import com.baidu.searchbox.plugin.api.PluginInvokeException;

import java.lang.reflect.InvocationTargetException;

/**
 * Host side of the calls that plugins make into the host.
 */
public abstract class InvokerCallback {

    public abstract boolean supportMultiProcess();

    /**
     * Calls the host method {@code methodName} of the manager {@code id} with the given arguments.
     */
    public abstract Object onInvokeHostInHost(int id, String methodName, Class<?>[] argTypes, Object[] argValues, String from)
            throws NoSuchMethodException, PluginInvokeException, IllegalArgumentException, IllegalAccessException, InvocationTargetException;

    public Object[] parseUrlInvokePluginOptionInHost(String url, String taskId) {
        return null;
    }

    public boolean onInvokePluginInHost(Context context, String pageUrl, String className, String pluginId) {
        return false;
    }

    public void onUrlInvokePluginBefore(String url, String overData) {
    }
}
