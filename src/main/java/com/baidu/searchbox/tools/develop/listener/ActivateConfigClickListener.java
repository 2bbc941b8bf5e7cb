/*
 * Forwards a click to activateConfig on the tools object from DevSettingsPanel.getDevTools(),
 * passing the clicked view, unless the static $ic interceptor is set and its invokeL call returns
 * non-null.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActivateConfigClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public ActivateConfigClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // When $ic is null, every click reaches activateConfig.
        if (interceptable == null || interceptable.invokeL(52049, this, view) == null) {
            DevSettingsPanel.getDevTools().activateConfig(view);
        }
    }
}
