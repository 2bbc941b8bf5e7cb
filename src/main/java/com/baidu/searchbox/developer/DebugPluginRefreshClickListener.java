/*
 * Forwards a click to the activity's static refreshPluginInfo method, passing the activity. The
 * clicked view is not used.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DebugPluginRefreshClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginRefreshClickListener(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When the static hook returns a non-null result, the refresh is skipped.
        if (interceptable == null || interceptable.invokeL(46176, this, v) == null) {
            DebugPluginActivity.refreshPluginInfo(this.activity);
        }
    }
}
