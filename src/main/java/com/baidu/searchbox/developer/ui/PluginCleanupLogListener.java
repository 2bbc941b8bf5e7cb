/*
 * Receives the cleanup callbacks for the list request made by PluginCleanupClickListener and logs
 * only the size of the loaded list. Every other callback does nothing beyond calling the $ic
 * interceptor when one is set. Those callbacks ignore its result, since no body follows.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PluginCleanupLogListener implements PluginCleanupListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final PluginCleanupClickListener owner;

    public PluginCleanupLogListener(PluginCleanupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<PluginInfo> allRemovablePlugins) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46769, this, allRemovablePlugins) != null) {
            return;
        }
        Log.e("PluginCleanup", "onAllRemovablePluginsGet|list=" + allRemovablePlugins.size());
    }

    @Override
    public void onCleanupStart(List<PluginInfo> willRemovedPlugins) {
        // Without an interceptor this callback is a no-op, so cleanup start events from the list
        // request leave no trace.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(46770, this, willRemovedPlugins);
        }
    }

    @Override
    public void onCleanupFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(46773, this);
        }
    }

    @Override
    public void onPluginCleanupStart(int pos, PluginInfo willRemoved) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeIL(46771, this, pos, willRemoved);
        }
    }

    /**
     * The two ints are boxed into a four-slot Object array. Only the first three slots are filled
     * and the last stays null.
     */
    @Override
    public void onPluginCleanupResult(int pos, PluginInfo hasRemoved, int errCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = pos;
            args[1] = hasRemoved;
            args[2] = errCode;
            interceptable.invokeCommon(46772, this, args);
        }
    }
}
