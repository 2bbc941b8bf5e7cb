/*
 * Forwards a click to deleteConfig on the dev tools object, passing the clicked view, unless the
 * static $ic interceptor is set and returns non-null.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DeleteConfigClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public DeleteConfigClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // With $ic null the short-circuit skips invokeL entirely, and deleteConfig always runs.
        if (interceptable == null || interceptable.invokeL(52047, this, view) == null) {
            DevSettingsPanel.getDevTools().deleteConfig(view);
        }
    }
}
