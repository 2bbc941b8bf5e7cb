package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ThrowNativeCrashClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public ThrowNativeCrashClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52019, this, view) == null) {
            // The clicked view is dropped; throwNativeCrash is called with no arguments and no
            // owner state.
            DevSettingsPanel.getDevTools().throwNativeCrash();
        }
    }
}
