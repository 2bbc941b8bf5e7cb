/*
 * Sends a click on to clearAllData on the dev tools object, together with the clicked view, unless
 * the static $ic interceptor handles it first.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ClearAllDataClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public ClearAllDataClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // invokeL receives the fixed id 52051, this listener and the view; only a null result
        // falls through to clearAllData.
        if (interceptable == null || interceptable.invokeL(52051, this, view) == null) {
            DevSettingsPanel.getDevTools().clearAllData(view);
        }
    }
}
