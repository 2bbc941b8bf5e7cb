/*
 * Calls stopTracing on the dev tools object for each click, unless the static $ic interceptor is
 * set and returns non-null for it.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class StopTracingClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public StopTracingClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52023, this, view) == null) {
            // stopTracing takes no arguments; the clicked view is seen only by the interceptor.
            DevSettingsPanel.getDevTools().stopTracing();
        }
    }
}
