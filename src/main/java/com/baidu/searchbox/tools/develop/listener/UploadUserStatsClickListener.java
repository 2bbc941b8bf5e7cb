/*
 * Forwards a click to uploadUserStats on the tools object from DevSettingsPanel.getDevTools(),
 * passing the clicked view, unless the static $ic interceptor handles it.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UploadUserStatsClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public UploadUserStatsClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // invokeL gets the id 52057, this listener and the view; only a null result lets the
        // upload call run.
        if (interceptable == null || interceptable.invokeL(52057, this, view) == null) {
            DevSettingsPanel.getDevTools().uploadUserStats(view);
        }
    }
}
