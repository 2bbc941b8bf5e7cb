/*
 * Calls a test method in a demo plugin from the debug panel through PluginInvokeClassHelper,
 * naming the plugin package and module class as strings.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.aps.invoker.helper.PluginInvokeClassHelper;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.titan.runtime.Interceptable;

public class PluginTestClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PluginTestClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46765, this, v) != null) {
            return;
        }
        try {
            // "testMethod2" is looked up by name on the module class, with the null arguments
            // passed as they stand. A PluginInvokeException is printed and swallowed, but other
            // runtime exceptions still reach the click handler.
            new PluginInvokeClassHelper("com.baidu.searchbox.plugindemo", "com.baidu.searchbox.plugindemo.rn.RNPluginModule", null, null).invokeMethod("testMethod2", null);
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
    }
}
