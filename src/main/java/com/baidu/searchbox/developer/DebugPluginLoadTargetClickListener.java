/*
 * On click, asks TargetActivatorProxy to load and run the activity's plugin package. It passes the
 * application context, a fixed integer flag and a null final argument.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.titan.runtime.Interceptable;

public class DebugPluginLoadTargetClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginLoadTargetClickListener(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46174, this, v) == null) {
            // Only the package name comes from the activity. The flag and the null argument are
            // the same on every click, and the clicked view is not used.
            TargetActivatorProxy.loadTargetAndRun(this.activity.getApplicationContext(), DebugPluginActivity.getPluginPackageName(this.activity), 286261248, null);
        }
    }
}
