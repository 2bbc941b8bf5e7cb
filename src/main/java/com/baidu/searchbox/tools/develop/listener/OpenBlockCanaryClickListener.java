/*
 * Passes a click on to openBlockCanary on the tools object from DevSettingsPanel.getDevTools(),
 * with the clicked view, unless the static $ic interceptor handles it.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class OpenBlockCanaryClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public OpenBlockCanaryClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null return from invokeL stops openBlockCanary for this click.
        if (interceptable == null || interceptable.invokeL(52027, this, view) == null) {
            DevSettingsPanel.getDevTools().openBlockCanary(view);
        }
    }
}
