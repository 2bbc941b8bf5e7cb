/*
 * Calls startTracing on the tools object from DevSettingsPanel.getDevTools() for each click,
 * unless the static $ic interceptor, when set, returns non-null.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class StartTracingClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public StartTracingClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52021, this, view) == null) {
            // startTracing receives no arguments, so neither the view nor owner affects what it
            // does.
            DevSettingsPanel.getDevTools().startTracing();
        }
    }
}
