/*
 * Holds a reference to the plugin debug activity as a PluginViewFactory.PluginStatusListener. The
 * class declares no callback methods of its own.
 */
package com.baidu.searchbox.developer;

import com.baidu.titan.runtime.Interceptable;

public class DebugPluginCallbackImpl implements PluginViewFactory.PluginStatusListener {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginCallbackImpl(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }
}
