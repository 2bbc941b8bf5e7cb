/*
 * Click handler that calls markRead on the PluginReadManager instance obtained for the host
 * panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.plugins.PluginReadManager;
import com.baidu.titan.runtime.Interceptable;

/**
 *    插件系统管理
 */
public class PluginManagerListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PluginManagerListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46753, this, v) != null) {
            // When the static interceptor returns non-null, markRead is not called.
            return;
        }
        // getInstance receives the panel context each time, and markRead runs on the returned
        // instance.
        PluginReadManager.getInstance(host.mContext).markRead();
    }
}
