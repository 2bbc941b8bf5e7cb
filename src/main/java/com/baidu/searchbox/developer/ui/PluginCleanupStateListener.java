/*
 * Logs the progress of the cleanup started by PluginCleanupClickListener. It logs the batch start
 * with its size, each item's start with index, package name and size, each item's result with
 * index and package name, and the final finish. onListLoaded does nothing but the interceptor
 * call. Every message goes to tag "PluginCleanup" at error level.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PluginCleanupStateListener implements PluginCleanupListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final PluginCleanupClickListener owner;

    public PluginCleanupStateListener(PluginCleanupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<PluginInfo> allRemovablePlugins) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(46775, this, allRemovablePlugins);
        }
    }

    @Override
    public void onCleanupStart(List<PluginInfo> willRemovedPlugins) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46776, this, willRemovedPlugins) != null) {
            return;
        }
        // willRemovedPlugins must be non-null, since its size is read directly.
        Log.e("PluginCleanup", "onPluginCleanupStart|size=" + willRemovedPlugins.size());
    }

    @Override
    public void onCleanupFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46779, this) != null) {
            return;
        }
        Log.e("PluginCleanup", "onPluginCleanupFinish");
    }

    @Override
    public void onPluginCleanupStart(int pos, PluginInfo willRemoved) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(46777, this, pos, willRemoved) != null) {
            return;
        }
        // willRemoved must be non-null, since its packageName and size fields are read directly.
        // For example, index 0 of a plugin "p" with size 12 logs
        // "onPluginItemCleanupStart|index=0,packageName=p|size=12".
        Log.e("PluginCleanup", "onPluginItemCleanupStart|index=" + pos + ",packageName=" + willRemoved.packageName + "|size=" + willRemoved.size);
    }

    @Override
    public void onPluginCleanupResult(int pos, PluginInfo hasRemoved, int errCode) {
        // Here the interceptor's result is checked, unlike in the log listener, and a non-null
        // result skips the log line. The arguments are boxed into a four-slot array with the last
        // slot left null.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = pos;
            args[1] = hasRemoved;
            args[2] = errCode;
            if (interceptable.invokeCommon(46778, this, args) != null) {
                return;
            }
        }
        // hasRemoved must be non-null. Only the index and package name are logged, not errCode.
        Log.e("PluginCleanup", "onPluginItemCleanupFinish|index=" + pos + ",packageName=" + hasRemoved.packageName);
    }
}
