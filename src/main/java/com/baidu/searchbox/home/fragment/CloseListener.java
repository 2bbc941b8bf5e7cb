package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.schemedispatch.united.module.WindowModule;
import com.baidu.titan.runtime.Interceptable;

public class CloseListener implements WindowModule.OnCloseCallback {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public CloseListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22919, this) == null)) {
            return;
        }
        this.fragment.doCloseWindow();
    }
}
