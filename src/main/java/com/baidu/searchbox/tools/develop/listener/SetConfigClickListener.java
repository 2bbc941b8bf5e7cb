/*
 * Opens the config page through openConfigPage on the tools object from
 * DevSettingsPanel.getDevTools(), passing the clicked view, unless the static $ic interceptor
 * handles the click.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SetConfigClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public SetConfigClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A null $ic, or a null result from invokeL, lets openConfigPage run.
        if (interceptable == null || interceptable.invokeL(52041, this, view) == null) {
            DevSettingsPanel.getDevTools().openConfigPage(view);
        }
    }
}
