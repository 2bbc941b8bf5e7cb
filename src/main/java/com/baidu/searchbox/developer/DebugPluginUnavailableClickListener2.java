/*
 * Shows a fixed toast asking the user to use the feature in Debug mode. This matches
 * DebugPluginUnavailableClickListener except for the hook id.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class DebugPluginUnavailableClickListener2 implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginUnavailableClickListener2(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46172, this, v) == null) {
            // The toast takes its context from AppContextHolder, and every click produces the same
            // text and duration argument.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "请在Debug模式下使用").setDuration(3).show();
        }
    }
}
