/*
 * Shows the tools panel through showToolsPanel on the dev tools object when clicked, unless the
 * static $ic interceptor is set and returns non-null.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ShowToolsPanelClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public ShowToolsPanelClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52029, this, view) == null) {
            // showToolsPanel gets no arguments; the clicked view goes only to invokeL.
            DevSettingsPanel.getDevTools().showToolsPanel();
        }
    }
}
