package com.baidu.searchbox.plugins.helper;

/**
 * Holds the IM plugin result callback under the name some callers use; it is
 * {@link ImPluginInvoker.PluginInvokeCallback}.
 */
public final class PluginInvoker {

    public interface InvokeCallback extends ImPluginInvoker.PluginInvokeCallback {
    }

    private PluginInvoker() {
    }
}
