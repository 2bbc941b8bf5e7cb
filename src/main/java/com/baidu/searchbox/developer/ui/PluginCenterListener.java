/*
 * Click handler that opens DebugPluginCenterActivity with an explicit Intent and no extras,
 * started from the host panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.developer.DebugPluginCenterActivity;
import com.baidu.titan.runtime.Interceptable;

public class PluginCenterListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PluginCenterListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46751, this, v) != null) {
            // If the static interceptor returns non-null, the plugin center is not opened.
            return;
        }
        Intent intent = new Intent(host.mContext, DebugPluginCenterActivity.class);
        // The launch uses the same stored context that built the Intent.
        host.mContext.startActivity(intent);
    }
}
