package com.baidu.searchbox.plugins.helper;

/**
 * Holds the IM plugin result callback under the name some callers use; it is
 * {@link PluginInvoker2.PluginInvokeCallback}.
 */
public final class PluginInvoker {

    public interface InvokeCallback extends PluginInvoker2.PluginInvokeCallback {
    }

    private PluginInvoker() {
    }
}
